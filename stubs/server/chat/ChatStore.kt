package server.chat

import circlet.client.api.CPrincipal
import circlet.client.api.ChannelItemRecord
import circlet.client.api.M2
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelRecord
import circlet.client.api.MessageInfo
import circlet.client.api.PeopleArena
import circlet.client.api.TD_MemberProfile
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.englishFullName
import circlet.client.api.impl.jsonify_ChatContactRecord
import circlet.client.api.impl.jsonify_M2ChannelRecord
import circlet.client.api.impl.jsonify_TD_MemberProfile
import circlet.client.api.impl.parse_ChannelItemRecord
import circlet.client.api.impl.parse_ChatContactRecord
import circlet.client.api.impl.parse_M2ChannelRecord
import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import circlet.platform.api.CallContextImpl
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import server.CallBase
import server.Store
import server.notFound
import server.people.me
import server.people.seedPeople

// The chat part of the stand-in's store. Its records live in the store's arenas, as the client
// fetches them: channels, their contacts, messages, polls, documents, folders and topics. What no
// record carries (who voted, which folder holds what) lives in tables of its own.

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
 * The channel a call names by its id or by its contact key.
 */
internal fun Store.channelByIdOrKey(channel: String): M2ChannelRecord =
    channel(channel) ?: records(CHANNELS_ARENA, ::parse_M2ChannelRecord).firstOrNull { it.contact.key == channel }
    ?: throw notFound("Channel $channel is not found")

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
 * A new channel and its contact, named [name] and found by [key].
 */
internal fun Store.newChannel(name: String, key: String, details: ChatContactDetails, channelType: String, id: String = newId("channel")): M2ChannelRecord {
    val channel = M2ChannelRecord(CHANNELS_ARENA, id, M2ChannelContact(name, key, null), 0, null, null, false, false)
    save(channel, ::jsonify_M2ChannelRecord)
    save(ChatContactRecord(id, key, channelType, details, false, null, null, null, false, CONTACTS_ARENA), ::jsonify_ChatContactRecord)
    return channel
}

/**
 * The channel's counters and last message, and its contact's last message, after a change of its
 * messages.
 */
internal fun Store.refreshChannel(channelId: String) {
    val channel = channel(channelId) ?: return
    val messages = messagesOf(channelId)
    val last = messages.lastOrNull()?.info()
    save(channel.copy(totalMessages = messages.size, lastMessage = last), ::jsonify_M2ChannelRecord)
    contact(channelId)?.let { save(it.copy(lastMessage = last), ::jsonify_ChatContactRecord) }
}

internal fun Store.seedChat() {
    seedPeople()
    if (arena(CHANNELS_ARENA).all().isNotEmpty()) return
    newChannel("general", "general", ChatContactDetails.Default("general", M2.Access.Public), "shared")
    newChannel("random", "random", ChatContactDetails.Default("random", M2.Access.Public), "shared")
    newChannel("leads", "leads", ChatContactDetails.Default("leads", M2.Access.Private), "shared")
    seedPolls()
}
