/*
 * A stateless singleton function that converts a JSON element into a list of Ref<TD_Team>, leaving
 * the whole conversion, element by element, to parse_List_Ref_TD_Team.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyArchiveTeamClosure2 : Function2<JsonElement, CallContext, List<Ref<TD_Team>>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : List<Ref<TD_Team>> {
        return parse_List_Ref_TD_Team(json, context)
    }
}
