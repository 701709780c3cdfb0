/*
 * A stateless singleton function that returns the List of team refs built by
 * parse_List_Ref_TD_Team, as the archive and restore closures do.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamsProxyDisbandClosure2 : (JsonElement, CallContext) -> List<Ref<TD_Team>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Team>> = parse_List_Ref_TD_Team(json, context)
}
