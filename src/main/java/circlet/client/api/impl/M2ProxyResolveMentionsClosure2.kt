/*
 * A stateless singleton function that turns a JSON element into a List of ResolvedMention by
 * delegating to parse_List_ResolvedMention with the context.
 */
package circlet.client.api.impl

import circlet.client.api.ResolvedMention
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyResolveMentionsClosure2 : (JsonElement, CallContext) -> List<ResolvedMention> {
    override fun invoke(json: JsonElement, context: CallContext): List<ResolvedMention> = parse_List_ResolvedMention(json, context)
}
