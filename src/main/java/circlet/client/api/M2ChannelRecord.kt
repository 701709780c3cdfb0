package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A chat channel. [participants] is null when the server sent no participant list;
 * [channelArchived] is the channel's own archived state, apart from the record's [archived].
 */
@ApiSerializable
data class M2ChannelRecord(
    override val arenaId: String,
    override val id: String,
    val contact: M2ChannelContact,
    val totalMessages: Int,
    val lastMessage: MessageInfo?,
    val participants: List<ChannelParticipant>?,
    val channelArchived: Boolean?,
    override val archived: Boolean
) : ARecord
