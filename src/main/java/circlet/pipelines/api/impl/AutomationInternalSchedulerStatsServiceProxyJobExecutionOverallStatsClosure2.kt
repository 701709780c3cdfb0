/*
 * Stateless function object that turns a JSON element into a list of ExecutionOverallStatsDto by
 * passing it and the call context to parse_List_ExecutionOverallStatsDto.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionOverallStatsDto
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object AutomationInternalSchedulerStatsServiceProxyJobExecutionOverallStatsClosure2 : (JsonElement, CallContext) -> List<ExecutionOverallStatsDto> {
    override fun invoke(json: JsonElement, context: CallContext): List<ExecutionOverallStatsDto> = json.parse_List_ExecutionOverallStatsDto(context)
}
