/*
 * A stateless singleton function that turns a JSON element into a Ref<TD_Location> by passing the
 * element and call context straight to parse_Ref_TD_Location.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyAlterLocationClosure2 : Function2<JsonElement, CallContext, Ref<TD_Location>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Ref<TD_Location> {
        return parse_Ref_TD_Location(json, context)
    }
}
