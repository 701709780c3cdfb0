/*
 * Delegates the JSON element and call context to parse_List_DTO_ServiceRights and returns the
 * resulting List of DTO_ServiceRights as is; it holds no state of its own.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_ServiceRights
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyGetServicesProjectRightsClosure2 : Function2<JsonElement, CallContext, List<DTO_ServiceRights>> {
    override fun invoke(json: JsonElement, context: CallContext): List<DTO_ServiceRights> {
        return parse_List_DTO_ServiceRights(json, context)
    }
}
