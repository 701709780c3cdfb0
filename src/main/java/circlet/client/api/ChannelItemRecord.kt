package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * A message of a channel. [created] is when it was posted; [pending] marks a message not yet
 * published; [temporaryId] is the id the client gave it before the server confirmed it.
 */
@ApiSerializable
data class ChannelItemRecord(
    override val id: String,
    val channelId: String?,
    val text: String,
    val details: M2ItemContentDetails?,
    val author: CPrincipal,
    val created: KotlinXDateTime,
    val attachments: List<AttachmentInfo>?,
    val pending: Boolean?,
    override val temporaryId: String?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
