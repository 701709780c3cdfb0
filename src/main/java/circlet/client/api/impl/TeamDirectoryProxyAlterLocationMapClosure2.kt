/*
 * A stateless singleton function that converts a JSON element into a TD_LocationMap, leaving the
 * whole conversion to parse_TD_LocationMap with the same call context.
 */
package circlet.client.api.impl

import circlet.client.api.TD_LocationMap
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyAlterLocationMapClosure2 : Function2<JsonElement, CallContext, TD_LocationMap> {
    override operator fun invoke(json: JsonElement, context: CallContext) : TD_LocationMap {
        return parse_TD_LocationMap(json, context)
    }
}
