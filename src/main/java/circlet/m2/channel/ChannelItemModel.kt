package circlet.m2.channel

import circlet.client.api.AttachmentInfo
import circlet.client.api.CPrincipal
import circlet.client.api.ChannelItemRecord
import circlet.client.api.EntityMention
import circlet.client.api.M2ItemContentDetails
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.millis

/**
 * A message as the chat shows it. [pending] marks one not yet published, [deleted] one removed
 * on the client, [syncedAt] when it was last edited.
 */
data class ChannelItemModel(
    override val id: String,
    val text: String,
    val channel: String?,
    val details: M2ItemContentDetails?,
    val principal: CPrincipal,
    val created: KotlinXDateTime,
    val createdIso: Long,
    override val temporaryId: String?,
    val attachments: List<AttachmentInfo>,
    val pending: Boolean,
    val mentions: List<EntityMention>,
    val deleted: Boolean = false,
    val syncedAt: KotlinXDateTime? = null
) : OptimisticModel {
    /**
     * Temporary while the id is still the temporary id. With id "t1" and temporaryId "t1" it is
     * true. Once the server's id replaces it (id "m9", temporaryId "t1"), it is false, though
     * temporaryId stays.
     */
    override val isTemporary: Boolean
        get() = temporaryId != null && id == temporaryId
}

/**
 * The message as the chat shows it.
 */
fun ChannelItemRecord.getModel(): ChannelItemModel =
    ChannelItemModel(
        id = id,
        text = text,
        channel = channelId,
        details = details,
        principal = author,
        created = created,
        createdIso = created.millis,
        temporaryId = temporaryId,
        attachments = attachments.orEmpty(),
        pending = pending == true,
        mentions = emptyList(),
        deleted = archived
    )
