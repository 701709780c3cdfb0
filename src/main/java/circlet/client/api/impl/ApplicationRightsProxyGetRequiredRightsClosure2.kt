/*
 * Same shape as the authorized-rights reader: the JSON element and call context go unchanged to
 * parse_List_RightDTO, which builds the returned list.
 */
package circlet.client.api.impl

import circlet.client.api.RightDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationRightsProxyGetRequiredRightsClosure2 : (JsonElement, CallContext) -> List<RightDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<RightDTO> = parse_List_RightDTO(json, context)
}
