package circlet.client.api

import circlet.client.api.chat.ChatContactRecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A chat contact found by a search; [match] weighs how well it matched.
 */
@ApiSerializable
data class GoToChannelDataMatch(
    val ref: Ref<ChatContactRecord>,
    val bridgeRef: Ref<M2ChannelRecord>?,
    val match: Int
)
