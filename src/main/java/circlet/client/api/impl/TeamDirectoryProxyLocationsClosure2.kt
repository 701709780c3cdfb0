/*
 * A stateless Function2 singleton that builds a List<Ref<TD_Location>> from a JsonElement and
 * CallContext by delegating directly to parse_List_Ref_TD_Location.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyLocationsClosure2: Function2<JsonElement, CallContext, List<Ref<TD_Location>>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Location>> = parse_List_Ref_TD_Location(json, context)
}
