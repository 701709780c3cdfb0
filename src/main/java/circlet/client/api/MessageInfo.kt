package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A short form of a message. [time] is in epoch milliseconds; [attachments] stays the raw text
 * the server sent.
 */
@ApiSerializable
data class MessageInfo(
    val id: String,
    val text: String,
    val time: Long,
    val author: CPrincipal,
    val attachments: String?,
    val inThirdPerson: Boolean?
)
