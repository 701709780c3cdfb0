/*
 * A stateless singleton function that passes the JSON reply and call context to
 * parse_List_Ref_TD_Location and returns the List of location refs it builds.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

/**
 * Reads refs to the starred locations.
 */
internal object StarProxyStarredLocationsClosure2 : (JsonElement, CallContext) -> List<Ref<TD_Location>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Location>> = parse_List_Ref_TD_Location(json, context)
}
