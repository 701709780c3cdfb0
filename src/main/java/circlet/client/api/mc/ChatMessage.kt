package circlet.client.api.mc

import circlet.platform.api.serialization.ApiSerializable

/**
 * The content of a message sent through sendMessage2 or alterMessage.
 */
@ApiSerializable
sealed class ChatMessage {
    /**
     * Plain text content of a message.
     */
    data class Text(val text: String) : ChatMessage()
}
