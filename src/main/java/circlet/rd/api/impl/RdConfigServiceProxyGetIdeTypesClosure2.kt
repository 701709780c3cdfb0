/*
 * Reads a list of IdeType from JSON by delegating to parse_List_IdeType with the call context.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.IdeType
import runtime.json.JsonElement

internal object RdConfigServiceProxyGetIdeTypesClosure2 : (JsonElement, CallContext) -> List<IdeType> {
    override fun invoke(json: JsonElement, context: CallContext): List<IdeType> = json.parse_List_IdeType(context)
}
