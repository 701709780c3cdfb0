/*
 * Reads a list of strings, the type canOpenInIde returns, through parse_List_String.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RdWorkspaceServiceProxyCanOpenInIdeClosure2 : (JsonElement, CallContext) -> List<String> {
    override fun invoke(json: JsonElement, context: CallContext): List<String> = json.parse_List_String(context)
}
