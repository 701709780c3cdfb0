package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A message posted by the client; [temporaryId] names it until the server gives it an id.
 */
@ApiSerializable
data class NewMessage(
    val text: String,
    val temporaryId: String,
    val attachments: List<AttachmentIn>?,
    val pending: Boolean,
    val draftTag: String?,
    val mentions: List<EntityMention>? = null
) : ChatModification() {
    /**
     * The temporaryId doubles as this change's client id.
     */
    override fun clientId(): String = temporaryId
}
