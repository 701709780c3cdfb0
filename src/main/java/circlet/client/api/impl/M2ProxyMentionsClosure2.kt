/*
 * A stateless singleton function value that turns a JSON element into a Batch of
 * MessageWithMention by forwarding it and the context to parse_Batch_MessageWithMention.
 */
package circlet.client.api.impl

import circlet.client.api.MessageWithMention
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object M2ProxyMentionsClosure2 : (JsonElement, CallContext) -> Batch<MessageWithMention> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<MessageWithMention> = parse_Batch_MessageWithMention(json, context)
}
