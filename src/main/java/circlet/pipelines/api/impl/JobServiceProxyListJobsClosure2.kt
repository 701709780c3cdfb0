/*
 * Singleton function mapping a JSON element to a Batch of JobDTO via parse_Batch_JobDTO, unlike
 * the list form in JobServiceProxyListJobs2Closure2.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobDTO
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object JobServiceProxyListJobsClosure2 : (JsonElement, CallContext) -> Batch<JobDTO> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<JobDTO> = json.parse_Batch_JobDTO(context)
}
