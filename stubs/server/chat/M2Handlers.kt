/*
 * Registers this server's chat RPC handlers: channel lookup and creation, threads, read state,
 * mentions, people search for direct messages, and posting, editing, deleting and loading
 * messages. Handlers resolve a channel by id or key, change message records through the store, and
 * call refreshChannel or markUnread after a change. History and batch loads send the message
 * records along with the refs to them. Message content is taken as plain text only, and a mention
 * is any message whose text contains "@" followed by the member's username.
 */
package server.chat

import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChannelItemRecord
import circlet.client.api.ChatHistoryRange
import circlet.client.api.ChatMessageIdentifier
import circlet.client.api.DeleteMessage
import circlet.client.api.EditMessage
import circlet.client.api.GetMessagesResponse
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.LoadDirection
import circlet.client.api.M2
import circlet.client.api.M2ChannelRecord
import circlet.client.api.MessageWithMention
import circlet.client.api.MessagesSorting
import circlet.client.api.NewMessage
import circlet.client.api.PeopleArena
import circlet.client.api.PublishMessage
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.M2UnreadStatus
import circlet.client.api.englishFullName
import circlet.client.api.impl.jsonify_ChannelItemRecord
import circlet.client.api.impl.jsonify_ChatHistoryRange
import circlet.client.api.impl.jsonify_GetMessagesResponse
import circlet.client.api.impl.jsonify_GoToEverythingProfileData
import circlet.client.api.impl.jsonify_M2ChannelRecord
import circlet.client.api.impl.jsonify_MessageWithMention
import circlet.client.api.impl.parse_ChannelIdentifier
import circlet.client.api.impl.parse_ChatMessage
import circlet.client.api.impl.parse_ChatMessageIdentifier
import circlet.client.api.impl.parse_ChatModification
import circlet.client.api.impl.parse_ChannelItemRecord
import circlet.client.api.impl.parse_M2ChannelRecord
import circlet.client.api.impl.parse_LoadDirection
import circlet.client.api.impl.parse_MessagesSorting
import circlet.client.api.mc.ChatMessage
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
import circlet.platform.api.now
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.jsonObjectNode
import runtime.json.longValue
import runtime.json.stringValue
import runtime.FailureInfo
import server.CallBase
import server.HandlerFailure
import server.RpcCall
import server.StandInServer
import server.notFound
import server.people.profiles
import java.time.Instant

/**
 * The chat service (M2) of the stand-in server: channels, their messages and threads, read state,
 * mentions and the people one can write to. Posted, edited and deleted messages change the store,
 * and history loads read it back.
 */
internal fun StandInServer.chatHandlers() {
    store.seedChat()
    channelHandlers()
    messageHandlers()
    pollHandlers()
    documentHandlers()
    searchHandlers()
    emojiHandlers()
    subscriptionHandlers()
}


private fun CallBase.channelOf(identifier: JsonElement): M2ChannelRecord =
    when (val channel = parse_ChannelIdentifier(identifier, context)) {
        is ChannelIdentifier.Id -> store.channelByIdOrKey(channel.id, session.subject)
    }

private fun CallBase.messageOf(identifier: JsonElement): ChannelItemRecord =
    when (val message = parse_ChatMessageIdentifier(identifier, context)) {
        is ChatMessageIdentifier.InternalId -> store.message(message.id)
    }?.takeIf { !it.archived } ?: throw notFound("Message is not found")

private fun CallBase.channelJson(channel: M2ChannelRecord) = recordJson(channel, registry, ::jsonify_M2ChannelRecord)

private fun CallBase.messageJson(message: ChannelItemRecord) = recordJson(message, registry, ::jsonify_ChannelItemRecord)

private fun StandInServer.channelHandlers() {
    rpc("M2/channel") { payload -> channelJson(store.channelByIdOrKey(payload.string("key"), session.subject)) }
    rpc("M2/getChannel") { payload -> channelJson(channelOf(payload["channel"]!!)) }

    rpc("M2/isChannelNameFree") { payload ->
        val name = payload.string("name")
        valueJson(store.records(CHANNELS_ARENA, ::parse_M2ChannelRecord).none { it.contact.defaultName == name })
    }

    rpc("M2/findSharedChannel") { payload ->
        val name = payload.string("name")
        store.records(CHANNELS_ARENA, ::parse_M2ChannelRecord)
            .firstOrNull { it.contact.defaultName == name && store.contact(it.id)?.details is ChatContactDetails.Default }
            ?.let { channelJson(it) }
    }

    // A channel's key is its name, so it is found both ways.
    rpc("M2/createChannel") { payload ->
        val name = payload.string("name")
        M2.validateChannelName(name)?.let { throw HandlerFailure(FailureInfo(requestError = it)) }
        if (store.records(CHANNELS_ARENA, ::parse_M2ChannelRecord).any { it.contact.key == name }) throw HandlerFailure(FailureInfo(requestError = "Channel $name exists"))
        val access = if (payload.bool("isPrivate")) M2.Access.Private else M2.Access.Public
        channelJson(store.newChannel(name, name, ChatContactDetails.Default(name, access), "shared"))
    }

    rpc("M2/contacts") { payload ->
        val contacts = store.contactsOf(session.subject).filter { !it.archived }
        batchJson(contacts, batchInfo(payload)) { push(ref(CONTACTS_ARENA, it.id)) }
    }

    // A thread is a channel of its own, made once per message; its contact points to the parent's.
    rpc("M2/startThread") { payload ->
        val message = store.message(payload.string("messageId")) ?: throw notFound("Message is not found")
        val threadId = "thread-${message.id}"
        val thread = store.channel(threadId) ?: store.newChannel(
            message.text.take(40), threadId,
            ChatContactDetails.Thread(Ref(message.channelId!!, CONTACTS_ARENA), false, null, message.info()),
            "thread", threadId
        )
        channelJson(thread)
    }

    rpc("M2/readAll") {
        val me = meProfile()
        store.saveUnreadStatus(me.username, M2UnreadStatus(me.id))
        store.contactsOf(me.username).filter { it.unreadStatus != null }
            .forEach { store.saveContact(me.username, it.copy(unreadStatus = null)) }
        null
    }

    rpc("M2/peopleForDirectMessage") { payload ->
        val query = payload.string("query").lowercase()
        val found = store.profiles.all().map { it.profile }
            .filter { !it.archived && (it.username.contains(query) || it.englishFullName().lowercase().contains(query)) }
        found.forEach { store.shareProfile(it) }
        batchJson(found, batchInfo(payload)) { profile ->
            val match = if (profile.username == query) 2 else 1
            push { jsonify_GoToEverythingProfileData(GoToEverythingProfileData(Ref(profile.id, PeopleArena.prefix), match), this, registry) }
        }
    }

    // Messages that name the signed-in member with an "@".
    rpc("M2/mentions") { payload ->
        val me = meProfile()
        val mentioning = store.records(MESSAGES_ARENA, ::parse_ChannelItemRecord)
            .filter { !it.archived && it.text.contains("@${me.username}") }
            .sortedByDescending { it.created.millis }
        batchJson(mentioning, batchInfo(payload)) {
            push { jsonify_MessageWithMention(MessageWithMention(Ref(it.id, MESSAGES_ARENA), Ref(it.channelId!!, CONTACTS_ARENA), null), this, registry) }
        }
    }
}

private fun StandInServer.messageHandlers() {
    fun CallBase.post(channel: M2ChannelRecord, text: String, pending: Boolean, temporaryId: String?): ChannelItemRecord =
        store.newMessage(channel.id, text, meProfile(), pending, temporaryId)

    fun CallBase.edit(channel: M2ChannelRecord, id: String, text: String) {
        val message = store.message(id)?.takeIf { it.channelId == channel.id && !it.archived } ?: throw notFound("Message $id is not found")
        store.save(message.copy(text = text), ::jsonify_ChannelItemRecord)
        store.refreshChannel(channel.id)
    }

    fun CallBase.delete(channel: M2ChannelRecord, id: String) {
        val message = store.message(id)?.takeIf { it.channelId == channel.id } ?: throw notFound("Message $id is not found")
        store.save(message.copy(archived = true), ::jsonify_ChannelItemRecord)
        store.refreshChannel(channel.id)
    }

    // The message a modification names: its temporary id until the server has given it one.
    fun CallBase.idOf(channel: M2ChannelRecord, clientId: String): String =
        store.messagesOf(channel.id).firstOrNull { it.id == clientId || it.temporaryId == clientId }?.id ?: clientId

    rpc("M2/sendMessage") { payload ->
        val pending = payload.boolOrNull("pending") == true
        messageJson(post(store.channelByIdOrKey(payload.string("channel"), session.subject), payload.string("text"), pending, payload.stringOrNull("temporaryId")))
    }

    rpc("M2/sendMessage2") { payload ->
        val channel = channelOf(payload["channel"] ?: throw notFound("No channel"))
        val text = when (val content = parse_ChatMessage(payload["content"]!!, context)) {
            is ChatMessage.Text -> content.text
        }
        messageJson(post(channel, text, payload.boolOrNull("pending") == true, null))
    }

    rpc("M2/editMessage") { payload ->
        edit(store.channelByIdOrKey(payload.string("channel"), session.subject), payload.string("id"), payload.string("text"))
        null
    }

    rpc("M2/alterMessage") { payload ->
        val channel = channelOf(payload["channel"]!!)
        val text = when (val content = parse_ChatMessage(payload["content"]!!, context)) {
            is ChatMessage.Text -> content.text
        }
        edit(channel, messageOf(payload["message"]!!).id, text)
        null
    }

    rpc("M2/deleteMessage") { payload ->
        delete(channelOf(payload["channel"]!!), messageOf(payload["id"]!!).id)
        null
    }

    rpc("M2/message") { payload ->
        val channel = channelOf(payload["channel"]!!)
        messageJson(messageOf(payload["message"]!!).takeIf { it.channelId == channel.id } ?: throw notFound("Message is not found"))
    }

    // The queued changes of the client's message list, in their order. A direct chat that has no
    // channel yet is named by its contact's key; its first changes make the channel.
    rpc("M2/applyModifications") { payload ->
        val key = payload.string("channel")
        val channel = store.channelByIdOrKeyOrNull(key, session.subject) ?: store.newDirectChannel(meProfile(), key)
            ?: throw notFound("Channel $key is not found")
        payload["modifications"]!!.asArray().elements().map { parse_ChatModification(it, context) }.forEach { modification ->
            when (modification) {
                is NewMessage -> post(channel, modification.text, modification.pending, modification.temporaryId)
                is EditMessage -> edit(channel, idOf(channel, modification.id), modification.text)
                is DeleteMessage -> delete(channel, idOf(channel, modification.id))
                is PublishMessage -> {
                    val message = store.message(idOf(channel, modification.id)) ?: throw notFound("Message ${modification.id} is not found")
                    store.save(message.copy(pending = null, created = now), ::jsonify_ChannelItemRecord)
                    store.markUnread(channel.id, session.subject)
                }
            }
        }
        null
    }

    rpc("M2/load2") { payload ->
        val channel = store.channelByIdOrKey(payload.string("channel"), session.subject)
        val from = payload["from"]?.asObject()?.string("value")?.let { Instant.parse(it).toEpochMilli() }
        history(channel, from, payload.int("limit"), parse_LoadDirection(payload["direction"]!!, context))
    }

    rpc("M2/load3") { payload ->
        val channel = channelOf(payload["channel"]!!)
        history(channel, payload["from"]?.asValue()?.longValue(), payload.int("limit"), parse_LoadDirection(payload["direction"]!!, context))
    }

    rpc("M2/messages") { payload ->
        val channel = channelOf(payload["channel"]!!)
        val sorting = parse_MessagesSorting(payload["sorting"]!!, context)
        val start = payload["startFromDate"]?.asValue()?.longValue()
        val size = payload.int("batchSize")
        val all = store.messagesOf(channel.id)
        val batch = when (sorting) {
            MessagesSorting.FromOldestToNewest -> all.filter { start == null || it.created.millis >= start }.take(size)
            MessagesSorting.FromNewestToOldest -> all.filter { start == null || it.created.millis <= start }.reversed().take(size)
        }
        // The next batch starts one millisecond past the last message of this one.
        val next = batch.lastOrNull()?.created?.millis?.let { if (sorting == MessagesSorting.FromOldestToNewest) it + 1 else it - 1 }
        update(MESSAGES_ARENA, batch.map { messageJson(it) })
        val response = GetMessagesResponse(batch.map { Ref(it.id, MESSAGES_ARENA) }, next?.aDateTime(), false)
        jsonObjectNode { jsonify_GetMessagesResponse(response, this, registry) }
    }
}

/**
 * Up to [limit] messages before [from] (Backward, the latest when null) or after it (Forward, the
 * first when null), oldest first, with the records sent along.
 */
private fun RpcCall.history(channel: M2ChannelRecord, from: Long?, limit: Int, direction: LoadDirection): JsonObject {
    val all = store.messagesOf(channel.id)
    val side = when (direction) {
        LoadDirection.Backward -> all.filter { from == null || it.created.millis < from }
        LoadDirection.Forward -> all.filter { from == null || it.created.millis > from }
    }
    val slice = when (direction) {
        LoadDirection.Backward -> side.takeLast(limit)
        LoadDirection.Forward -> side.take(limit)
    }
    update(MESSAGES_ARENA, slice.map { recordJson(it, registry, ::jsonify_ChannelItemRecord) })
    val range = ChatHistoryRange(slice.map { Ref(it.id, MESSAGES_ARENA) }, side.size > slice.size)
    return jsonObjectNode { jsonify_ChatHistoryRange(range, this, registry) }
}
