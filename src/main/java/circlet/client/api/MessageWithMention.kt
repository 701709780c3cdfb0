package circlet.client.api

import circlet.client.api.chat.ChatContactRecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A message that mentions the current member, in the chat of [contact]. [firstAfterLimit] marks the
 * first mention beyond the history limit.
 */
@ApiSerializable
data class MessageWithMention(
    val message: Ref<ChannelItemRecord>,
    val contact: Ref<ChatContactRecord>,
    val firstAfterLimit: Boolean?
)
