package server.chat

import circlet.client.api.CPrincipal
import circlet.client.api.ChannelItemRecord
import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelRecord
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.M2SharedChannelContent
import circlet.client.api.M2TextItemContent
import circlet.client.api.MessageInfo
import circlet.client.api.NotificationFilter
import circlet.client.api.PeopleArena
import circlet.client.api.TD_MemberProfile
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.chat.M2UnreadStatus
import circlet.client.api.englishFullName
import circlet.client.api.impl.jsonify_ChannelItemRecord
import circlet.client.api.impl.jsonify_ChatContactRecord
import circlet.client.api.impl.jsonify_M2ChannelRecord
import circlet.client.api.impl.jsonify_M2UnreadStatus
import circlet.client.api.impl.jsonify_TD_MemberProfile
import circlet.client.api.impl.parse_ChannelItemRecord
import circlet.client.api.impl.parse_ChatContactRecord
import circlet.client.api.impl.parse_M2ChannelRecord
import circlet.client.api.impl.parse_M2UnreadStatus
import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import circlet.platform.api.CallContextImpl
import circlet.platform.api.Ref
import circlet.platform.api.millis
import circlet.platform.api.now
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import server.CallBase
import server.Store
import server.notFound
import server.people.me
import server.people.profileByUsername
import server.people.profiles
import server.people.seedPeople

// The chat part of the stand-in's store. Its records live in the store's arenas, as the client
// fetches them: channels, their contacts, messages, polls, documents, folders and topics. What no
// record carries (who voted, which folder holds what) lives in tables of its own. Each member has
// their own contacts and unread state (member arenas); the contacts arena keeps each channel's
// contact as anyone finds it.

internal const val CHANNELS_ARENA = "M2Channels"
internal const val CONTACTS_ARENA = "ChatContacts"
internal const val MESSAGES_ARENA = "ChannelItems"
internal const val POLLS_ARENA = "Polls"
internal const val DOCUMENTS_ARENA = "Documents"
internal const val FOLDERS_ARENA = "DocumentFolders"
internal const val DRAFT_FOLDERS_ARENA = "DraftFolders"
internal const val TOPICS_ARENA = "Topics"

private val codecContext: CallContext = CallContextImpl(ExtendableSerializationRegistry.global, null)

internal fun <T : ARecord> Store.save(record: T, jsonify: (T, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit): JsonObject =
    recordJson(record, ExtendableSerializationRegistry.global, jsonify).also { arena(record.arenaId).put(record.id, it) }

internal fun <T> Store.records(arenaId: String, parse: (JsonElement, CallContext) -> T): List<T> =
    arena(arenaId).all().map { parse(it, codecContext) }

internal fun <T> Store.record(arenaId: String, id: String, parse: (JsonElement, CallContext) -> T): T? =
    arena(arenaId)[id]?.let { parse(it, codecContext) }

internal fun Store.channel(id: String): M2ChannelRecord? = record(CHANNELS_ARENA, id, ::parse_M2ChannelRecord)

internal fun Store.contact(id: String): ChatContactRecord? = record(CONTACTS_ARENA, id, ::parse_ChatContactRecord)

internal fun Store.message(id: String): ChannelItemRecord? = record(MESSAGES_ARENA, id, ::parse_ChannelItemRecord)

/**
 * The contacts of the member [username], one per channel they are in.
 */
internal fun Store.contactsOf(username: String): List<ChatContactRecord> =
    memberArena(CONTACTS_ARENA, username).all().map { parse_ChatContactRecord(it, codecContext) }

internal fun Store.saveContact(username: String, contact: ChatContactRecord) {
    memberArena(CONTACTS_ARENA, username).put(contact.id, recordJson(contact, ExtendableSerializationRegistry.global, ::jsonify_ChatContactRecord))
}

internal fun Store.unreadStatus(username: String): M2UnreadStatus? =
    memberArena(M2UnreadStatus.ARENA_ID, username).all().firstOrNull()?.let { parse_M2UnreadStatus(it, codecContext) }

internal fun Store.saveUnreadStatus(username: String, status: M2UnreadStatus) {
    memberArena(M2UnreadStatus.ARENA_ID, username).put(status.id, recordJson(status, ExtendableSerializationRegistry.global, ::jsonify_M2UnreadStatus))
}

/**
 * The channel the member [username] names by its id or by the key of their contact; null when
 * there is none.
 */
internal fun Store.channelByIdOrKeyOrNull(channel: String, username: String): M2ChannelRecord? =
    channel(channel) ?: contactsOf(username).firstOrNull { it.key == channel }?.let { channel(it.id) }

internal fun Store.channelByIdOrKey(channel: String, username: String): M2ChannelRecord =
    channelByIdOrKeyOrNull(channel, username) ?: throw notFound("Channel $channel is not found")

/**
 * The messages of [channelId], oldest first.
 */
internal fun Store.messagesOf(channelId: String): List<ChannelItemRecord> =
    records(MESSAGES_ARENA, ::parse_ChannelItemRecord).filter { it.channelId == channelId && !it.archived }.sortedBy { it.created.millis }

/**
 * The signed-in member, also put in the people arena so that refs to them resolve.
 */
internal fun CallBase.meProfile(): TD_MemberProfile = me().also { store.shareProfile(it) }

internal fun Store.shareProfile(profile: TD_MemberProfile) {
    arena(PeopleArena.prefix).put(profile.id, recordJson(profile, ExtendableSerializationRegistry.global, ::jsonify_TD_MemberProfile))
}

internal fun TD_MemberProfile.principal(): CPrincipal = CPrincipal(englishFullName(), null)

internal fun ChannelItemRecord.info(): MessageInfo = MessageInfo(id, text, created.millis, author, null, null)

/**
 * A new channel and its contact, named [name] and found by [key], in the contacts of every member.
 * A shared channel carries its name, access and notification defaults.
 */
internal fun Store.newChannel(name: String, key: String, details: ChatContactDetails, channelType: String, id: String = newId("channel")): M2ChannelRecord {
    val access = (details as? ChatContactDetails.Default)?.access?.takeIf { channelType == "shared" }
    val content = access?.let {
        M2SharedChannelContent(name, "", it, "", null, ChannelSpecificDefaults(null, NotificationFilter.All, true, M2EmailNotificationType.Off, null), null, null, null)
    }
    val channel = M2ChannelRecord(CHANNELS_ARENA, id, M2ChannelContact(name, key, content), 0, null, null, false, false)
    save(channel, ::jsonify_M2ChannelRecord)
    val contact = ChatContactRecord(id, key, channelType, details, false, null, null, null, false, CONTACTS_ARENA)
    save(contact, ::jsonify_ChatContactRecord)
    // Every member gets the contact, for a private channel too, unlike the real server, where only
    // the channel's members have one.
    profiles.all().forEach { saveContact(it.profile.username, contact) }
    return channel
}

/**
 * The direct channel of [me] with the member that [key] ("user/" and their username) names, made
 * when [me] first writes there; null when the key names no member. Each of the two has a contact
 * with the other.
 */
internal fun Store.newDirectChannel(me: TD_MemberProfile, key: String): M2ChannelRecord? {
    val other = key.takeIf { it.startsWith("user/") }?.let { profileByUsername(it.removePrefix("user/")) } ?: return null
    val id = newId("channel")
    val channel = M2ChannelRecord(CHANNELS_ARENA, id, M2ChannelContact(other.username, key, null), 0, null, null, false, false)
    save(channel, ::jsonify_M2ChannelRecord)
    for ((owner, with) in listOf(me to other, other to me)) {
        shareProfile(with)
        saveContact(owner.username, ChatContactRecord(id, "user/${with.username}", "p2p", ChatContactDetails.Profile(Ref(with.id, PeopleArena.prefix)), false, null, null, null, false, CONTACTS_ARENA))
    }
    return channel
}

/**
 * Posts [text] by [author] to the channel [channelId]; a published message is unread for the
 * other members there.
 */
internal fun Store.newMessage(channelId: String, text: String, author: TD_MemberProfile, pending: Boolean = false, temporaryId: String? = null): ChannelItemRecord {
    val message = ChannelItemRecord(
        newId("message"), channelId, text, M2TextItemContent(null), author.principal(), now, null,
        pending.takeIf { it }, temporaryId, false, MESSAGES_ARENA
    )
    save(message, ::jsonify_ChannelItemRecord)
    refreshChannel(channelId)
    if (!pending) markUnread(channelId, author.username)
    return message
}

/**
 * The channel [channelId] and the overall state are unread for its members other than [author].
 */
internal fun Store.markUnread(channelId: String, author: String) {
    profiles.all().map { it.profile.username }.filter { it != author }.forEach { member ->
        val contact = contactsOf(member).firstOrNull { it.id == channelId } ?: return@forEach
        val unread = contact.unreadStatus ?: M2UnreadStatus(channelId)
        saveContact(member, contact.copy(unreadStatus = unread.copy(unread = true, counter = unread.counter + 1)))
        unreadStatus(member)?.let { saveUnreadStatus(member, it.copy(unread = true, counter = it.counter + 1)) }
    }
}

/**
 * The channel's counters and last message, and its contacts' last message, after a change of its
 * messages.
 */
internal fun Store.refreshChannel(channelId: String) {
    val channel = channel(channelId) ?: return
    val messages = messagesOf(channelId)
    val last = messages.lastOrNull()?.info()
    save(channel.copy(totalMessages = messages.size, lastMessage = last), ::jsonify_M2ChannelRecord)
    contact(channelId)?.let { save(it.copy(lastMessage = last), ::jsonify_ChatContactRecord) }
    profiles.all().map { it.profile.username }.forEach { member ->
        contactsOf(member).firstOrNull { it.id == channelId }?.let { saveContact(member, it.copy(lastMessage = last)) }
    }
}

internal fun Store.seedChat() {
    seedPeople()
    memberArenas += listOf(CONTACTS_ARENA, M2UnreadStatus.ARENA_ID)
    if (arena(CHANNELS_ARENA).all().isNotEmpty()) return
    profiles.all().forEach { saveUnreadStatus(it.profile.username, M2UnreadStatus(it.profile.id)) }
    newChannel("general", "general", ChatContactDetails.Default("general", M2.Access.Public), "shared")
    newChannel("random", "random", ChatContactDetails.Default("random", M2.Access.Public), "shared")
    newChannel("leads", "leads", ChatContactDetails.Default("leads", M2.Access.Private), "shared")
    seedPolls()
}
