package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A participant of a channel and the number of messages they wrote; [pendingMessageCount] counts
 * those not yet confirmed by the server.
 */
@ApiSerializable
data class ChannelParticipant(
    val principal: CPrincipal,
    val messageCount: Int,
    val pendingMessageCount: Int?
)
