/*
 * Stateless function object that parses a JSON element into a Batch of ScriptEvaluationStatsDto,
 * handing the call context on to its parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ScriptEvaluationStatsDto
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object AutomationInternalSchedulerStatsServiceProxyScriptEvaluationStatsClosure2 : (JsonElement, CallContext) -> Batch<ScriptEvaluationStatsDto> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<ScriptEvaluationStatsDto> = json.parse_Batch_ScriptEvaluationStatsDto(context)
}
