/*
 * Returns a DTO_TeamRights built by parse_DTO_TeamRights from the given JSON element and call
 * context; nothing is added or checked here.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_TeamRights
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyOwnTeamPermissionsClosure2 : Function2<JsonElement, CallContext, DTO_TeamRights> {
    override fun invoke(json: JsonElement, context: CallContext): DTO_TeamRights {
        return parse_DTO_TeamRights(json, context)
    }
}
