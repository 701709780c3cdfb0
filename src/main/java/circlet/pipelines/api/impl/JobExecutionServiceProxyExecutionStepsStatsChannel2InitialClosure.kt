/*
 * Decodes a JSON element into a JobExecutionStepStatusesDTO; the object holds no state and hands
 * both of its arguments to the matching parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionStepStatusesDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepsStatsChannel2InitialClosure : (JsonElement, CallContext) -> JobExecutionStepStatusesDTO {
    override fun invoke(json: JsonElement, context: CallContext): JobExecutionStepStatusesDTO = json.parse_JobExecutionStepStatusesDTO(context)
}
