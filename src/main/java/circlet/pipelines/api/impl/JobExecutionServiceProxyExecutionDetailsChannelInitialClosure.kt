/*
 * Decodes a JSON element into a JobExecutionDetailsDTO, as a stateless function object that
 * forwards the call context to the matching parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDetailsDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionDetailsChannelInitialClosure : (JsonElement, CallContext) -> JobExecutionDetailsDTO {
    override fun invoke(json: JsonElement, context: CallContext): JobExecutionDetailsDTO = json.parse_JobExecutionDetailsDTO(context)
}
