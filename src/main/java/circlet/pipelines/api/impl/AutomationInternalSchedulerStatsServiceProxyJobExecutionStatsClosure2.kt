/*
 * Stateless function object that parses a JSON element into a Batch of JobExecutionStatsDto,
 * passing the call context on to its parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionStatsDto
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object AutomationInternalSchedulerStatsServiceProxyJobExecutionStatsClosure2 : (JsonElement, CallContext) -> Batch<JobExecutionStatsDto> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<JobExecutionStatsDto> = json.parse_Batch_JobExecutionStatsDto(context)
}
