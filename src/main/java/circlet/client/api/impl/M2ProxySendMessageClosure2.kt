/*
 * A stateless singleton function that turns a JSON element into a Ref to a ChannelItemRecord,
 * passing both arguments unchanged to parse_Ref_ChannelItemRecord.
 */
package circlet.client.api.impl

import circlet.client.api.ChannelItemRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object M2ProxySendMessageClosure2 : (JsonElement, CallContext) -> Ref<ChannelItemRecord> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<ChannelItemRecord> = parse_Ref_ChannelItemRecord(json, context)
}
