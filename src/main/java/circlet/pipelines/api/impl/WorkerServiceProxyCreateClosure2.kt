/*
 * Singleton function reading a JSON element as a non-null String via parse_String with the call
 * context.
 */
package circlet.pipelines.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object WorkerServiceProxyCreateClosure2 : (JsonElement, CallContext) -> String {
    override fun invoke(json: JsonElement, context: CallContext): String = json.parse_String(context)
}
