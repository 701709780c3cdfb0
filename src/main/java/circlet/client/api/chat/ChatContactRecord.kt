package circlet.client.api.chat

import circlet.client.api.MessageInfo
import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * An entry of the chat contact list. [key] names the contact in links and lookups;
 * [channelType] is the prefix of its kind of channel. [unreadStatus] is null when nothing is
 * unread. A contact made on the client before its channel exists has its [temporaryId] as its id.
 */
@ApiSerializable
data class ChatContactRecord(
    override val id: String,
    val key: String,
    val channelType: String,
    val details: ChatContactDetails,
    val pinned: Boolean,
    val draft: String?,
    val unreadStatus: M2UnreadStatus?,
    val lastMessage: MessageInfo?,
    override val archived: Boolean,
    override val arenaId: String,
    override val temporaryId: String? = null
) : ARecord
