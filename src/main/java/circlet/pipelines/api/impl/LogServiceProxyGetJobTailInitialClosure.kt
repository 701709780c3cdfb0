/*
 * Singleton function turning a JSON element into a LogsDTO through parse_LogsDTO, like the other
 * log-tail closures.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.LogsDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object LogServiceProxyGetJobTailInitialClosure : (JsonElement, CallContext) -> LogsDTO {
    override fun invoke(json: JsonElement, context: CallContext): LogsDTO = json.parse_LogsDTO(context)
}
