/*
 * Decodes a JSON element into a list of JobExecutionRevisionDTO; the object holds no state and
 * only forwards both arguments to the list parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionRevisionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionRevisionsClosure2 : (JsonElement, CallContext) -> List<JobExecutionRevisionDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<JobExecutionRevisionDTO> = json.parse_List_JobExecutionRevisionDTO(context)
}
