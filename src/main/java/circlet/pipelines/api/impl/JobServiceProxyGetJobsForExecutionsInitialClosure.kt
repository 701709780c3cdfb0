/*
 * Singleton function mapping a JSON element to a list of JobWithLastExecutionDTO through
 * parse_List_JobWithLastExecutionDTO; the elements are typed nullable, the list itself is not.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobWithLastExecutionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyGetJobsForExecutionsInitialClosure : (JsonElement, CallContext) -> List<JobWithLastExecutionDTO?> {
    override fun invoke(json: JsonElement, context: CallContext): List<JobWithLastExecutionDTO?> = json.parse_List_JobWithLastExecutionDTO(context)
}
