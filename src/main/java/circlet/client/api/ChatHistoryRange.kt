package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A slice of a channel's history, oldest first; [hasMore] when more lies beyond it in the asked
 * direction.
 */
@ApiSerializable
data class ChatHistoryRange(
    val messages: List<Ref<ChannelItemRecord>>,
    val hasMore: Boolean
)
