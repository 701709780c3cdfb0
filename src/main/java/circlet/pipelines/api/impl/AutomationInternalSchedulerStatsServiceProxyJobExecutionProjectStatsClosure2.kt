/*
 * Stateless function object that parses a JSON element into a Batch of ExecutionProjectStatsDto,
 * handing the call context on to parse_Batch_ExecutionProjectStatsDto.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionProjectStatsDto
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object AutomationInternalSchedulerStatsServiceProxyJobExecutionProjectStatsClosure2 : (JsonElement, CallContext) -> Batch<ExecutionProjectStatsDto> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<ExecutionProjectStatsDto> = json.parse_Batch_ExecutionProjectStatsDto(context)
}
