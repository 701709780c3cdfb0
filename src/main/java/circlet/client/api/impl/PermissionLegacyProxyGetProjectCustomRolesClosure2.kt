/*
 * Forwards the JSON element and the call context to parse_Array_DTO_Role and returns the resulting
 * array of DTO_Role without any further processing.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_Role
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyGetProjectCustomRolesClosure2 : Function2<JsonElement, CallContext, Array<DTO_Role>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<DTO_Role> {
        return parse_Array_DTO_Role(json, context)
    }
}
