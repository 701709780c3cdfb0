package circlet.m2.contacts2

import circlet.client.api.M2ChannelRecord
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.m2.CHAT_CONTACTS_ARENA
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.isTemporary

/**
 * Null for every details kind other than Thread.
 */
val ChatContactDetails.asThread: ChatContactDetails.Thread?
    get() = this as? ChatContactDetails.Thread

/**
 * The channel of the contact; null while it has none (a contact made on the client).
 */
val ChatContactRecord.channelIdOrNull: String?
    get() = id.takeUnless { isTemporary }

/**
 * Throws for a contact made on the client; use channelIdOrNull where such a contact can turn up.
 */
val ChatContactRecord.channelId: String
    get() = channelIdOrNull ?: error("Contact $key has no channel yet")

/**
 * The contact of [me] for this channel: it has the channel's id.
 */
fun Ref<M2ChannelRecord>.contactRecordRef(me: String, arena: RefResolver): Ref<ChatContactRecord> =
    Ref(id, CHAT_CONTACTS_ARENA, arena)

/**
 * The channel contact a thread belongs to; null for a contact that is not a thread.
 */
fun ChatContactRecord.parentContact(): Ref<ChatContactRecord>? = details.asThread?.parent

/**
 * Whether the contact's subject is done with (a closed review, a resolved issue). None of the
 * kinds of contacts this client knows can be.
 */
fun ChatContactDetails.resolved(): Boolean = when (this) {
    is ChatContactDetails.Profile, is ChatContactDetails.Thread, is ChatContactDetails.Default -> false
}
