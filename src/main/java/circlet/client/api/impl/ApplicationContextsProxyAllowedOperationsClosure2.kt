/*
 * Turns a call's JSON reply into a list of strings by handing it, with the call context, to
 * parse_List_String.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationContextsProxyAllowedOperationsClosure2 : ((JsonElement, CallContext) -> List<String>) {
    override fun invoke(json: JsonElement, context: CallContext): List<String> {
        return parse_List_String(json, context)
    }
}
