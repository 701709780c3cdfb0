/*
 * A stateless singleton function that turns a JSON element into a Ref to an M2ChannelRecord,
 * passing both arguments straight to parse_Ref_M2ChannelRecord.
 */
package circlet.client.api.impl

import circlet.client.api.M2ChannelRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object M2ProxyResolveA2PChannelClosure2 : (JsonElement, CallContext) -> Ref<M2ChannelRecord> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<M2ChannelRecord> = parse_Ref_M2ChannelRecord(json, context)
}
