/*
 * Turns a JSON element into a List<String> by delegating the element and call context to
 * parse_List_String.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationsProxyGetMaskedRequestHeaderValueClosure2 : (JsonElement, CallContext) -> List<String> {
    override fun invoke(json: JsonElement, context: CallContext): List<String> = parse_List_String(json, context)
}
