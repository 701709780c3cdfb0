/*
 * Stateless function object that parses a JSON element into Maybe<JobExecutionDetailsDTO>, passing
 * the call context to parse_Maybe_JobExecutionDetailsDTO.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDetailsDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.reactive.Maybe

internal object JobExecutionServiceProxyLastExecutionInitialClosure : (JsonElement, CallContext) -> Maybe<JobExecutionDetailsDTO> {
    override fun invoke(json: JsonElement, context: CallContext): Maybe<JobExecutionDetailsDTO> = json.parse_Maybe_JobExecutionDetailsDTO(context)
}
