/*
 * A stateless singleton function that turns a JSON element into a List of ResolvedMentionPattern,
 * delegating to the same parse_List_ResolvedMentionPattern parser with the context unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.ResolvedMentionPattern
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyResolvedMentionPatternsClosure2 : (JsonElement, CallContext) -> List<ResolvedMentionPattern> {
    override fun invoke(json: JsonElement, context: CallContext): List<ResolvedMentionPattern> = parse_List_ResolvedMentionPattern(json, context)
}
