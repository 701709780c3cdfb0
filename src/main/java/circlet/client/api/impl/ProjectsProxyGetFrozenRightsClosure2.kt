package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the codes of the rights that cannot be changed in the project.
 */
internal object ProjectsProxyGetFrozenRightsClosure2 : (JsonElement, CallContext) -> List<String> {
    /**
     * The reply is a bare list of strings, not objects.
     */
    override fun invoke(json: JsonElement, context: CallContext): List<String> = parse_List_String(json, context)
}
