/*
 * A stateless Function2 singleton that returns a List of team refs by passing the JSON element and
 * call context to parse_List_Ref_TD_Team, with no further processing.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object PermissionLegacyProxyPermissionGroupTeamsClosure2 : Function2<JsonElement, CallContext, List<Ref<TD_Team>>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Team>> {
        return parse_List_Ref_TD_Team(json, context)
    }
}
