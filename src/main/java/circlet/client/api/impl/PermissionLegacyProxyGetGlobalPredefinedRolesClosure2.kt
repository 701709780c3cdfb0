/*
 * A stateless singleton that forwards the JSON element and call context to parse_Array_DTO_Role
 * and returns the resulting role array with no further processing.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_Role
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyGetGlobalPredefinedRolesClosure2 : Function2<JsonElement, CallContext, Array<DTO_Role>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<DTO_Role> {
        return parse_Array_DTO_Role(json, context)
    }
}
