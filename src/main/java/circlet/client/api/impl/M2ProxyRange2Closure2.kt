/*
 * A stateless singleton function that builds a ChatHistoryRange from a JSON element by delegating
 * to parse_ChatHistoryRange with the call context.
 */
package circlet.client.api.impl

import circlet.client.api.ChatHistoryRange
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyRange2Closure2 : (JsonElement, CallContext) -> ChatHistoryRange {
    override fun invoke(json: JsonElement, context: CallContext): ChatHistoryRange = parse_ChatHistoryRange(json, context)
}
