/*
 * Singleton function mapping a JSON element to a WorkerDTO via parse_WorkerDTO, passing the call
 * context along.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.WorkerDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object WorkerServiceProxyUpdateClosure2 : (JsonElement, CallContext) -> WorkerDTO {
    override fun invoke(json: JsonElement, context: CallContext): WorkerDTO = json.parse_WorkerDTO(context)
}
