/*
 * A stateless function object that converts a JsonElement and CallContext into a nullable
 * TD_Location by delegating to parse_TD_Location.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyLocationByIdClosure2: Function2<JsonElement, CallContext, TD_Location?> {
    override fun invoke(json: JsonElement, context: CallContext): TD_Location? = parse_TD_Location(json, context)
}
