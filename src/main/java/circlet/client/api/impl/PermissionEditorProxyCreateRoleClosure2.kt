/*
 * A stateless singleton parser that turns a reply JSON element into one RoleDTO through
 * parse_RoleDTO, passing the call context along.
 */
package circlet.client.api.impl

import circlet.client.api.RoleDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionEditorProxyCreateRoleClosure2 : (JsonElement, CallContext) -> RoleDTO {
    override fun invoke(json: JsonElement, context: CallContext): RoleDTO = parse_RoleDTO(json, context)
}
