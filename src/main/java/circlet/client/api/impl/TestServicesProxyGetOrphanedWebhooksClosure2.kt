/*
 * Turns a JSON element into a list of strings by passing the element and the call context to
 * parse_List_String.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyGetOrphanedWebhooksClosure2 : (JsonElement, CallContext) -> List<String> {
    override fun invoke(json: JsonElement, context: CallContext): List<String> =  parse_List_String(json, context)
}
