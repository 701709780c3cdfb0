/*
 * A stateless singleton function that turns a JSON element into a Batch of Refs to
 * ChannelItemRecord by forwarding both arguments to parse_Batch_Ref_ChannelItemRecord unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.ChannelItemRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object M2ProxyPinnedMessagesClosure2 : (JsonElement, CallContext) -> Batch<Ref<ChannelItemRecord>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<ChannelItemRecord>> = parse_Batch_Ref_ChannelItemRecord(json, context)
}
