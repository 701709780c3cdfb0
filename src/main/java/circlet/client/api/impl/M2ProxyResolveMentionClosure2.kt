/*
 * A stateless singleton function that turns a JSON element into ResolvedMentionData by forwarding
 * it and the call context to parse_ResolvedMentionData.
 */
package circlet.client.api.impl

import circlet.client.api.ResolvedMentionData
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyResolveMentionClosure2 : (JsonElement, CallContext) -> ResolvedMentionData {
    override fun invoke(json: JsonElement, context: CallContext): ResolvedMentionData = parse_ResolvedMentionData(json, context)
}
