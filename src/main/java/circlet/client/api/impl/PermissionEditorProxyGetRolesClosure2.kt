/*
 * A singleton parser that calls parse_List_RoleDTO to read a reply as a list of RoleDTO.
 */
package circlet.client.api.impl

import circlet.client.api.RoleDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionEditorProxyGetRolesClosure2 : (JsonElement, CallContext) -> List<RoleDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<RoleDTO> = parse_List_RoleDTO(json, context)
}
