/*
 * Stateless function object that parses a JSON element into a single, non-null JobExecutionDTO
 * with the call context.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyFindExecutionClosure2 : (JsonElement, CallContext) -> JobExecutionDTO {
    override fun invoke(json: JsonElement, context: CallContext): JobExecutionDTO = json.parse_JobExecutionDTO(context)
}
