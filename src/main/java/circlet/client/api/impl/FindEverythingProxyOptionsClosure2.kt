/*
 * Singleton parser that turns a JSON element and its call context into a List<GotoBatchWithTag> by
 * delegating to parse_List_GotoBatchWithTag.
 */
package circlet.client.api.impl

import circlet.client.api.GotoBatchWithTag
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object FindEverythingProxyOptionsClosure2 : (JsonElement, CallContext) -> List<GotoBatchWithTag> {
    override fun invoke(json: JsonElement, context: CallContext): List<GotoBatchWithTag> = parse_List_GotoBatchWithTag(json, context)
}
