/*
 * A stateless Function2 singleton that reads a DTO_Role array by delegating the JSON element and
 * call context to parse_Array_DTO_Role, then returns it unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_Role
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyGetProjectPredefinedRolesClosure2 : Function2<JsonElement, CallContext, Array<DTO_Role>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<DTO_Role> {
        return parse_Array_DTO_Role(json, context)
    }
}
