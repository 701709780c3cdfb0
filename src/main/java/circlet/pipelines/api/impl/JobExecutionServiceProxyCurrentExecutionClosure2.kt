/*
 * Turns a JSON element into a JobExecutionDTO, as a stateless function object that passes the call
 * context straight to the parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyCurrentExecutionClosure2 : (JsonElement, CallContext) -> JobExecutionDTO {
    override fun invoke(json: JsonElement, context: CallContext): JobExecutionDTO = json.parse_JobExecutionDTO(context)
}
