/*
 * An edit of an existing chat message; pending and mentions default to null when not given.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * New text and attachments for message [id].
 */
@ApiSerializable
data class EditMessage(
    val text: String,
    val id: String,
    val attachments: List<AttachmentIn>?,
    val pending: Boolean? = null,
    val mentions: List<EntityMention>? = null
) : ChatModification() {
    /**
     * The edit is keyed by the id of the message it changes.
     */
    override fun clientId(): String = id
}
