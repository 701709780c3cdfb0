/*
 * Decodes a JSON element into a JobExecutionStepsStatsDTO by handing it, together with the call
 * context, to the matching parser function.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionStepsStatsDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepsStatsChannelInitialClosure : (JsonElement, CallContext) -> JobExecutionStepsStatsDTO {
    override fun invoke(json: JsonElement, context: CallContext): JobExecutionStepsStatsDTO = json.parse_JobExecutionStepsStatsDTO(context)
}
