/*
 * A stateless Function2 singleton that hands the JSON element and call context straight to
 * parse_Array_Ref_TD_Team and returns that array of team refs unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object PermissionLegacyProxyGetAdministratedTeamsClosure2 : Function2<JsonElement, CallContext, Array<Ref<TD_Team>>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<Ref<TD_Team>> {
        return parse_Array_Ref_TD_Team(json, context)
    }
}
