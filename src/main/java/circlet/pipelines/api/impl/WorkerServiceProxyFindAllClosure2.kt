/*
 * Singleton function mapping a JSON element to a Batch of WorkerDTO via parse_Batch_WorkerDTO,
 * handing the call context on.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.WorkerDTO
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object WorkerServiceProxyFindAllClosure2 : (JsonElement, CallContext) -> Batch<WorkerDTO> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<WorkerDTO> = json.parse_Batch_WorkerDTO(context)
}
