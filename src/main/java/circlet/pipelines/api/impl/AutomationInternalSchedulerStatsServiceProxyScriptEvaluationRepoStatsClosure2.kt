/*
 * Stateless function object that parses a JSON element into a Batch of ExecutionRepoStatsDto
 * through parse_Batch_ExecutionRepoStatsDto, using the call context.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionRepoStatsDto
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object AutomationInternalSchedulerStatsServiceProxyScriptEvaluationRepoStatsClosure2 : (JsonElement, CallContext) -> Batch<ExecutionRepoStatsDto> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<ExecutionRepoStatsDto> = json.parse_Batch_ExecutionRepoStatsDto(context)
}
