package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a call names a message of a channel; [InternalId] is the message's own id.
 */
@ApiSerializable
sealed class ChatMessageIdentifier {
    /**
     * The only subclass, so a when over ChatMessageIdentifier needs only this branch.
     */
    data class InternalId(val id: String) : ChatMessageIdentifier()
}
