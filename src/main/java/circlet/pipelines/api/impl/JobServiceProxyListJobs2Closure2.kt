/*
 * Singleton function mapping a JSON element to a plain list of nullable JobDTO entries via
 * parse_List_JobDTO, using the call context.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyListJobs2Closure2 : (JsonElement, CallContext) -> List<JobDTO?> {
    override fun invoke(json: JsonElement, context: CallContext): List<JobDTO?> = json.parse_List_JobDTO(context)
}
