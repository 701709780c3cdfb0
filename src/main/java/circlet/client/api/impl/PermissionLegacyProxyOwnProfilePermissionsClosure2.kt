/*
 * A stateless Function2 singleton that yields a DTO_ProfileRights by handing the JSON element and
 * call context to parse_DTO_ProfileRights and returning its result.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_ProfileRights
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyOwnProfilePermissionsClosure2 : Function2<JsonElement, CallContext, DTO_ProfileRights> {
    override fun invoke(json: JsonElement, context: CallContext): DTO_ProfileRights {
        return parse_DTO_ProfileRights(json, context)
    }
}
