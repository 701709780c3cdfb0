/*
 * Decodes a JSON element into a list of JobExecutionDTO, forwarding the call context to the list
 * parser; the object keeps no state.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionsInitialClosure : (JsonElement, CallContext) -> List<JobExecutionDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<JobExecutionDTO> = json.parse_List_JobExecutionDTO(context)
}
