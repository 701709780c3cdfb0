/*
 * Parses a JSON element into a WithArena by passing it and the call context to parse_WithArena.
 */
package circlet.client.api.impl

import circlet.client.api.WithArena
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyWithArenaClosure2 : (JsonElement, CallContext) -> WithArena {
    override fun invoke(json: JsonElement, context: CallContext): WithArena = parse_WithArena(json, context)
}
