/*
 * Stateless function object that parses a JSON element into a Batch of JobExecutionDTO, passing
 * the call context on to its parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionDTO
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionsPagedClosure2 : (JsonElement, CallContext) -> Batch<JobExecutionDTO> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<JobExecutionDTO> = json.parse_Batch_JobExecutionDTO(context)
}
