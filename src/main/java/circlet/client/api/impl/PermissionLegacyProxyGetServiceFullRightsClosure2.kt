/*
 * A stateless Function2 singleton that yields a DTO_ServiceFullRights by passing the JSON element
 * and call context to parse_DTO_ServiceFullRights and returning whatever that produces.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_ServiceFullRights
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyGetServiceFullRightsClosure2 : Function2<JsonElement, CallContext, DTO_ServiceFullRights> {
    override fun invoke(json: JsonElement, context: CallContext): DTO_ServiceFullRights {
        return parse_DTO_ServiceFullRights(json, context)
    }
}
