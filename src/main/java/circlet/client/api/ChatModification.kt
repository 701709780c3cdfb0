package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change to a channel's messages made on the client and queued until the server takes it.
 * [clientId] is the id of the message it changes.
 */
@ApiSerializable
sealed class ChatModification {
    /**
     * Names the message a queued change applies to, so it can be matched to that message.
     */
    abstract fun clientId(): String
}
