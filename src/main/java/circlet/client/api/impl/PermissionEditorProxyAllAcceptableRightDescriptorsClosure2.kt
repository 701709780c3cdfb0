/*
 * A stateless singleton that reads a reply into a list of RightDescriptorDTO by passing the JSON
 * element and call context to parse_List_RightDescriptorDTO.
 */
package circlet.client.api.impl

import circlet.client.api.RightDescriptorDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionEditorProxyAllAcceptableRightDescriptorsClosure2 : (JsonElement, CallContext) -> List<RightDescriptorDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<RightDescriptorDTO> = parse_List_RightDescriptorDTO(json, context)
}
