/*
 * Stateless function object that parses a JSON element into a non-null JobExecutionDetailsDTO
 * through parse_JobExecutionDetailsDTO.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDetailsDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyFindExecutionDetailsClosure2 : (JsonElement, CallContext) -> JobExecutionDetailsDTO {
    override fun invoke(json: JsonElement, context: CallContext): JobExecutionDetailsDTO = json.parse_JobExecutionDetailsDTO(context)
}
