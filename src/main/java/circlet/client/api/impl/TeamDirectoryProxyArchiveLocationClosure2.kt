/*
 * A stateless singleton function that converts a JSON element into a list of Ref<TD_Location>,
 * leaving the whole conversion, element by element, to parse_List_Ref_TD_Location.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyArchiveLocationClosure2 : Function2<JsonElement, CallContext, List<Ref<TD_Location>>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : List<Ref<TD_Location>> {
        return parse_List_Ref_TD_Location(json, context)
    }
}
