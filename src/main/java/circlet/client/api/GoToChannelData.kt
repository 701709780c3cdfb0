package circlet.client.api

import circlet.client.api.chat.ChatContactRecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A chat contact found by a search, with the channel behind it when there is one.
 */
@ApiSerializable
data class GoToChannelData(
    val ref: Ref<ChatContactRecord>,
    val bridgeRef: Ref<M2ChannelRecord>?
)
