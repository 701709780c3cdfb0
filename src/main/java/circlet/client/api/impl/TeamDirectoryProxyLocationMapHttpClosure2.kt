/*
 * A stateless Function2 singleton that converts a JsonElement and CallContext into a nullable
 * TD_LocationMap, using the same parse_TD_LocationMap call.
 */
package circlet.client.api.impl

import circlet.client.api.TD_LocationMap
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyLocationMapHttpClosure2: Function2<JsonElement, CallContext, TD_LocationMap?> {
    override fun invoke(json: JsonElement, context: CallContext): TD_LocationMap? = parse_TD_LocationMap(json, context)
}
