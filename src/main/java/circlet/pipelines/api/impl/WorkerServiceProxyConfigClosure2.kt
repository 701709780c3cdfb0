/*
 * Singleton function mapping a JSON element to a WorkersConfigDTO via parse_WorkersConfigDTO,
 * passing the call context through.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.WorkersConfigDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object WorkerServiceProxyConfigClosure2 : (JsonElement, CallContext) -> WorkersConfigDTO {
    override fun invoke(json: JsonElement, context: CallContext): WorkersConfigDTO = json.parse_WorkersConfigDTO(context)
}
