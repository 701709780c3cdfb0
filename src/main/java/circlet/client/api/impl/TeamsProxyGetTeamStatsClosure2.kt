/*
 * A stateless singleton function that turns the JSON reply into a List of TD_TeamStats through
 * parse_List_TD_TeamStats with the context.
 */
package circlet.client.api.impl

import circlet.client.api.TD_TeamStats
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamsProxyGetTeamStatsClosure2 : (JsonElement, CallContext) -> List<TD_TeamStats> {
    override fun invoke(json: JsonElement, context: CallContext): List<TD_TeamStats> = parse_List_TD_TeamStats(json, context)
}
