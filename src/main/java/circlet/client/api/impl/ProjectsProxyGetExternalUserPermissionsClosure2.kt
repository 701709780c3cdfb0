package circlet.client.api.impl

import circlet.client.api.DTO_Right
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the rights of the external user in the project.
 */
internal object ProjectsProxyGetExternalUserPermissionsClosure2 : (JsonElement, CallContext) -> List<DTO_Right> {
    /**
     * The rights are parsed as a list, in reply order.
     */
    override fun invoke(json: JsonElement, context: CallContext): List<DTO_Right> = parse_List_DTO_Right(json, context)
}
