/*
 * A stateless function object that maps a JsonElement and CallContext to a nullable TD_LocationMap
 * through a direct call to parse_TD_LocationMap.
 */
package circlet.client.api.impl

import circlet.client.api.TD_LocationMap
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyLocationMapClosure2: Function2<JsonElement, CallContext, TD_LocationMap?> {
    override fun invoke(json: JsonElement, context: CallContext): TD_LocationMap? = parse_TD_LocationMap(json, context)
}
