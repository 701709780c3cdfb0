/*
 * Stateless function object that parses a JSON element and its call context into a List<GoToTag>
 * using parse_List_GoToTag.
 */
package circlet.client.api.impl

import circlet.client.api.GoToTag
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object FindEverythingProxyOptionTagsClosure2 : (JsonElement, CallContext) -> List<GoToTag> {
    override fun invoke(json: JsonElement, context: CallContext): List<GoToTag> = parse_List_GoToTag(json, context)
}
