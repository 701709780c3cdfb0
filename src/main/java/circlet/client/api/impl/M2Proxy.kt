/*
 * Implements M2 on the client: each method packs its arguments into a JSON object, sends it
 * through __service under the method's own name and parses the reply. Strings, numbers and
 * booleans go in with put, structured values through jsonify_* helpers given __service.registry,
 * and lists as arrays; a null optional argument leaves its key out entirely. Results that must be
 * present use makeCallNotNull, while nullable results, Unit methods and the two pure subscriptions
 * use makeCall, with an inline parser lambda or a closure object. The five streaming methods open
 * an update channel keyed by a fresh flux id before sending the subscribe call that carries that
 * id.
 */
package circlet.client.api.impl

import circlet.client.api.AllChannelsListEntry
import circlet.client.api.Attachment
import circlet.client.api.AttachmentIn
import circlet.client.api.CPrincipal
import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChannelInfoAttachment
import circlet.client.api.ChannelItemRecord
import circlet.client.api.ChannelType
import circlet.client.api.ChatHistoryRange
import circlet.client.api.ChatLimitUpdate
import circlet.client.api.ChatMessageIdentifier
import circlet.client.api.ChatModification
import circlet.client.api.CollapseContacts
import circlet.client.api.ContactDetailsResponse
import circlet.client.api.EntityMention
import circlet.client.api.GetMessagesResponse
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.GoToEverythingTeamData
import circlet.client.api.ImportMessage
import circlet.client.api.InitialChannelRef
import circlet.client.api.LoadDirection
import circlet.client.api.M2
import circlet.client.api.M2ChannelRecord
import circlet.client.api.M2PrivateChannelRecord
import circlet.client.api.M2PublicChannelRecord
import circlet.client.api.M2Typing
import circlet.client.api.MarkAsUnreadResponse
import circlet.client.api.MessageRecipient
import circlet.client.api.MessageWithMention
import circlet.client.api.MessagesRangePosition
import circlet.client.api.MessagesSorting
import circlet.client.api.MessagesWithGapsReadingResult
import circlet.client.api.NewMessage
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ResolvedMention
import circlet.client.api.ResolvedMentionData
import circlet.client.api.ResolvedMentionPattern
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.client.api.TotalUnread
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.chat.ChatContactsGroupDuplicateInHome
import circlet.client.api.mc.ChatMessage
import circlet.client.api.td.TeamIdentifier
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KDateTime
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.api.millis
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource
import platform.common.Unfurl
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.jsonObjectNode
import runtime.json.stringValue
import runtime.x.ColumnSortOrder

/**
 * Client-side implementation of M2, the chat service: each call sends its arguments as one JSON
 * object under the service name "M2"; subscriptions go to "flux/M2" and their updates come back
 * as pushes to the call's flux id.
 */
internal class M2Proxy(val __service: ApiService) : M2 {

    /**
     * Runs for every new proxy, so each ApiService.m2() call registers the version string for "M2"
     * with the service again; the string is passed through exactly as written.
     */
    init {
        __service.registerVersion("M2", "49b74f944a3f0e3c77efcedc1a89d2844f2e36a6")
    }

    /**
     * Sends the key as a plain string and parses the reply into a channel reference;
     * makeCallNotNull gives a non-null Ref, unlike findSharedChannel, whose result may be null.
     */
    override suspend fun channel(key: String): Ref<M2ChannelRecord> {
        val payload = jsonObjectNode {
            put("key", key)
        }
        return __service.makeCallNotNull("M2", "channel", payload, true) { json, context -> parse_Ref_M2ChannelRecord(json, context) }
    }

    override suspend fun getChannel(channel: ChannelIdentifier): Ref<M2ChannelRecord> {
        val payload = jsonObjectNode {
            // The identifier is written as a nested JSON value by jsonify_ChannelIdentifier, which
            // needs the service registry; every ChannelIdentifier argument in this class is sent
            // this way.
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "getChannel", payload, true) { json, context -> parse_Ref_M2ChannelRecord(json, context) }
    }

    /**
     * Combines a one-off answer with a stream: the returned InitializedChannel pairs the initial
     * InitialChannelRef from the call with the channel of later Ref<M2ChannelRecord> pushes, and
     * the two types differ.
     */
    override suspend fun waitForChannel(lifetime: LifetimeSource, key: String): InitializedChannel<Ref<M2ChannelRecord>, InitialChannelRef> {
        val payload = jsonObjectNode {
            put("key", key)
        }
        // Each subscription gets its own id from nextId(); if that returns 7, the flux id is
        // "M2::waitForChannel/7", and the same string goes into the call's PacketMeta below.
        val fluxId = FluxId<Ref<M2ChannelRecord>>("M2::waitForChannel/${__service.nextId()}")
        // The update channel is opened before the subscribe call is sent and is bound to lifetime;
        // each packet is parsed with a fresh CallContext, which ParseResult returns beside the
        // value.
        val updates = channel(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_Ref_M2ChannelRecord(packet.payload, context), context)
        }
        // Streaming calls go to "flux/M2" rather than "M2" and pass false as the fourth argument,
        // where every one-shot call in this class passes true; new subscriptions follow the same
        // pattern.
        val initial = __service.makeCallNotNull("flux/M2", "waitForChannel", payload, false, PacketMeta(fluxId = fluxId.fluxId)) { json, context -> parse_InitialChannelRef(json, context) }
        return InitializedChannel(updates, initial)
    }

    /**
     * No parser is given and the method returns Unit, so whatever the call yields is not used
     * here; the same holds for every Unit method below.
     */
    override suspend fun updateDescription(sharedChannel: ChannelIdentifier, description: String) {
        val payload = jsonObjectNode {
            putValue("sharedChannel") { value { jsonify_ChannelIdentifier(sharedChannel, this, __service.registry) } }
            put("description", description)
        }
        __service.makeCall("M2", "updateDescription", payload, true)
    }

    /**
     * The reply is read as a bare JSON value and turned into a Boolean; the parser leaves its call
     * context argument unused.
     */
    override suspend fun isChannelNameFree(name: String): Boolean {
        val payload = jsonObjectNode {
            put("name", name)
        }
        return __service.makeCallNotNull("M2", "isChannelNameFree", payload, true) { json, _ -> json.asValue().boolValue() }
    }

    /**
     * Uses makeCall, so the result is nullable and callers must handle a null channel reference
     * for the given name.
     */
    override suspend fun findSharedChannel(name: String): Ref<M2ChannelRecord>? {
        val payload = jsonObjectNode {
            put("name", name)
        }
        return __service.makeCall("M2", "findSharedChannel", payload, true) { json, context -> parse_Ref_M2ChannelRecord(json, context) }
    }

    /**
     * Sends the same two strings as startPrivateChannel and createChannel, but parses the reply
     * into the public-channel record type, and the result may be null.
     */
    override suspend fun startPublicChannel(name: String, description: String): Ref<M2PublicChannelRecord>? {
        val payload = jsonObjectNode {
            put("name", name)
            put("description", description)
        }
        return __service.makeCall("M2", "startPublicChannel", payload, true) { json, context -> parse_Ref_M2PublicChannelRecord(json, context) }
    }

    /**
     * Same payload as startPublicChannel; only the method name and the private-channel result type
     * differ.
     */
    override suspend fun startPrivateChannel(name: String, description: String): Ref<M2PrivateChannelRecord>? {
        val payload = jsonObjectNode {
            put("name", name)
            put("description", description)
        }
        return __service.makeCall("M2", "startPrivateChannel", payload, true) { json, context -> parse_Ref_M2PrivateChannelRecord(json, context) }
    }

    /**
     * isPrivate is always put, so false is sent explicitly rather than left out the way null
     * optional arguments are elsewhere in this class.
     */
    override suspend fun createChannel(name: String, description: String, isPrivate: Boolean): Ref<M2ChannelRecord>? {
        val payload = jsonObjectNode {
            put("name", name)
            put("description", description)
            put("isPrivate", isPrivate)
        }
        return __service.makeCall("M2", "createChannel", payload, true) { json, context -> parse_Ref_M2ChannelRecord(json, context) }
    }

    /**
     * archiveChannel, restoreArchivedChannel and deleteChannel send the same one-key payload under
     * "channelId"; only the method name sent to the server tells them apart.
     */
    override suspend fun archiveChannel(channelId: ChannelIdentifier) {
        val payload = jsonObjectNode {
            putValue("channelId") { value { jsonify_ChannelIdentifier(channelId, this, __service.registry) } }
        }
        __service.makeCall("M2", "archiveChannel", payload, true)
    }

    override suspend fun restoreArchivedChannel(channelId: ChannelIdentifier) {
        val payload = jsonObjectNode {
            putValue("channelId") { value { jsonify_ChannelIdentifier(channelId, this, __service.registry) } }
        }
        __service.makeCall("M2", "restoreArchivedChannel", payload, true)
    }

    override suspend fun deleteChannel(channelId: ChannelIdentifier) {
        val payload = jsonObjectNode {
            putValue("channelId") { value { jsonify_ChannelIdentifier(channelId, this, __service.registry) } }
        }
        __service.makeCall("M2", "deleteChannel", payload, true)
    }

    override suspend fun renameChannel(channel: ChannelIdentifier, name: String) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            put("name", name)
        }
        __service.makeCall("M2", "renameChannel", payload, true)
    }

    /**
     * A null icon leaves the key out: changeChannelIcon(c, null) sends only "channel", while a
     * non-null icon adds "icon" beside it.
     */
    override suspend fun changeChannelIcon(channel: ChannelIdentifier, icon: String?) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            icon?.let { put("icon", it) }
        }
        __service.makeCall("M2", "changeChannelIcon", payload, true)
    }

    override suspend fun checkDelivered(temporaryIds: List<String>): List<Boolean> {
        val payload = jsonObjectNode {
            // Each id is pushed as a string element; an empty list still puts the key, with an
            // array that has nothing pushed into it.
            putArray("temporaryIds") { temporaryIds.forEach { push(it) } }
        }
        return __service.makeCallNotNull("M2", "checkDelivered", payload, true) { json, context -> parse_List_Boolean(json, context) }
    }

    /**
     * Parses its Boolean reply in the same way as isChannelNameFree, from a bare JSON value.
     */
    override suspend fun checkMessageExists(key: String, messageId: String): Boolean {
        val payload = jsonObjectNode {
            put("key", key)
            put("messageId", messageId)
        }
        return __service.makeCallNotNull("M2", "checkMessageExists", payload, true) { json, _ -> json.asValue().boolValue() }
    }

    /**
     * The payload is an empty object; both the first value and the later pushes are
     * ChatLimitUpdate, the first parsed by the M2ProxySearchHistoryLimitUpdatesInitialClosure
     * object.
     */
    override suspend fun searchHistoryLimitUpdates(lifetime: LifetimeSource): InitializedChannel<ChatLimitUpdate, ChatLimitUpdate> {
        val payload = jsonObjectNode {}
        // Every streaming method keeps this order: build the payload, make the flux id, open the
        // update channel, then send the call carrying the id.
        val fluxId = FluxId<ChatLimitUpdate>("M2::searchHistoryLimitUpdates/${__service.nextId()}")
        val updates = channel(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_ChatLimitUpdate(packet.payload, context), context)
        }
        val initial = __service.makeCallNotNull("flux/M2", "searchHistoryLimitUpdates", payload, false, PacketMeta(fluxId = fluxId.fluxId), M2ProxySearchHistoryLimitUpdatesInitialClosure)
        return InitializedChannel(updates, initial)
    }

    /**
     * profileIds are sent as plain strings; without a subject only the array is sent, and makeCall
     * leaves the channel reference nullable.
     */
    override suspend fun startConversation(profileIds: List<String>, subject: String?): Ref<M2ChannelRecord>? {
        val payload = jsonObjectNode {
            putArray("profileIds") { profileIds.forEach { push(it) } }
            subject?.let { put("subject", it) }
        }
        return __service.makeCall("M2", "startConversation", payload, true) { json, context -> parse_Ref_M2ChannelRecord(json, context) }
    }

    /**
     * The subject is required here, whereas startConversation may leave it out.
     */
    override suspend fun updateConversationSubject(channelId: ChannelIdentifier, subject: String) {
        val payload = jsonObjectNode {
            putValue("channelId") { value { jsonify_ChannelIdentifier(channelId, this, __service.registry) } }
            put("subject", subject)
        }
        __service.makeCall("M2", "updateConversationSubject", payload, true)
    }

    /**
     * Unlike startConversation, this returns a non-null channel reference and sends the new name
     * under "channelName".
     */
    override suspend fun convertConversationToPrivateChannel(channelId: ChannelIdentifier, channelName: String): Ref<M2ChannelRecord> {
        val payload = jsonObjectNode {
            putValue("channelId") { value { jsonify_ChannelIdentifier(channelId, this, __service.registry) } }
            put("channelName", channelName)
        }
        return __service.makeCallNotNull("M2", "convertConversationToPrivateChannel", payload, true) { json, context -> parse_Ref_M2ChannelRecord(json, context) }
    }

    /**
     * The page request is written by jsonify_BatchInfo, and the reply is a Batch of contact
     * references for the given groupId.
     */
    override suspend fun contacts(batchInfo: BatchInfo, groupId: String): Batch<Ref<ChatContactRecord>> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("groupId", groupId)
        }
        return __service.makeCallNotNull("M2", "contacts", payload, true) { json, context -> parse_Batch_Ref_ChatContactRecord(json, context) }
    }

    /**
     * Here the channel is a plain string, not a ChannelIdentifier, so it goes in with put; pinned
     * is always sent, true or false.
     */
    override suspend fun pin(channel: String, pinned: Boolean) {
        val payload = jsonObjectNode {
            put("channel", channel)
            put("pinned", pinned)
        }
        __service.makeCall("M2", "pin", payload, true)
    }

    /**
     * Both ids are plain strings sent under their own keys, "channel" and "afterChannelId".
     */
    override suspend fun movePinned(channel: String, afterChannelId: String) {
        val payload = jsonObjectNode {
            put("channel", channel)
            put("afterChannelId", afterChannelId)
        }
        __service.makeCall("M2", "movePinned", payload, true)
    }

    /**
     * hideTabLabels, hideResolvedReviews and hideResolvedIssues each send one boolean under "hide"
     * and differ only in the method name.
     */
    override suspend fun hideTabLabels(hide: Boolean) {
        val payload = jsonObjectNode {
            put("hide", hide)
        }
        __service.makeCall("M2", "hideTabLabels", payload, true)
    }

    override suspend fun collapseContacts(collapse: CollapseContacts) {
        val payload = jsonObjectNode {
            // The value is written through putContext("collapse") handed to its jsonify helper
            // rather than through putValue; duplicateInHome, allChannels' sortOrder, load2, load3
            // and messages write their values in the same way.
            jsonify_CollapseContacts(collapse, putContext("collapse"), __service.registry)
        }
        __service.makeCall("M2", "collapseContacts", payload, true)
    }

    /**
     * groupId and hide are both always sent, so hide = false reaches the server as false.
     */
    override suspend fun hideGroup(groupId: String, hide: Boolean) {
        val payload = jsonObjectNode {
            put("groupId", groupId)
            put("hide", hide)
        }
        __service.makeCall("M2", "hideGroup", payload, true)
    }

    override suspend fun hideResolvedReviews(hide: Boolean) {
        val payload = jsonObjectNode {
            put("hide", hide)
        }
        __service.makeCall("M2", "hideResolvedReviews", payload, true)
    }

    override suspend fun hideResolvedIssues(hide: Boolean) {
        val payload = jsonObjectNode {
            put("hide", hide)
        }
        __service.makeCall("M2", "hideResolvedIssues", payload, true)
    }

    override suspend fun reorderGroups(groupOrder: List<String>) {
        val payload = jsonObjectNode {
            // Group ids are pushed in list order, so the array keeps the order the caller gives.
            putArray("groupOrder") { groupOrder.forEach { push(it) } }
        }
        __service.makeCall("M2", "reorderGroups", payload, true)
    }

    override suspend fun duplicateInHome(groupId: String, value: ChatContactsGroupDuplicateInHome) {
        val payload = jsonObjectNode {
            // groupId is a plain string, while the setting goes under "value" through putContext
            // and jsonify_ChatContactsGroupDuplicateInHome.
            put("groupId", groupId)
            jsonify_ChatContactsGroupDuplicateInHome(value, putContext("value"), __service.registry)
        }
        __service.makeCall("M2", "duplicateInHome", payload, true)
    }

    /**
     * type is a ChannelType written by jsonify_ChannelType; query and target are plain strings,
     * and the reply is a batch of member profile references.
     */
    override suspend fun subscribers(batchInfo: BatchInfo, query: String, type: ChannelType, target: String): Batch<Ref<TD_MemberProfile>> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
            putValue("type") { value { jsonify_ChannelType(type, this, __service.registry) } }
            put("target", target)
        }
        return __service.makeCallNotNull("M2", "subscribers", payload, true) { json, context -> parse_Batch_Ref_TD_MemberProfile(json, context) }
    }

    override suspend fun subscribers2(batchInfo: BatchInfo, query: String, channelId: ChannelIdentifier, salt: Int?): Batch<Ref<TD_MemberProfile>> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
            putValue("channelId") { value { jsonify_ChannelIdentifier(channelId, this, __service.registry) } }
            // salt is optional: with salt = null the object holds batchInfo, query and channelId
            // only; with salt = 3 it also holds "salt": 3.
            salt?.let { put("salt", it) }
        }
        return __service.makeCallNotNull("M2", "subscribers2", payload, true) { json, context -> parse_Batch_Ref_TD_MemberProfile(json, context) }
    }

    /**
     * Same result type as subscribers2, but the channel comes first in both the parameters and the
     * object, and there is no salt.
     */
    override suspend fun subscribersHttp(channel: ChannelIdentifier, batchInfo: BatchInfo, query: String): Batch<Ref<TD_MemberProfile>> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
        }
        return __service.makeCallNotNull("M2", "subscribersHttp", payload, true) { json, context -> parse_Batch_Ref_TD_MemberProfile(json, context) }
    }

    override suspend fun allChannels(query: String, info: BatchInfo, quickFilter: String?, sortColumn: String?, sortOrder: ColumnSortOrder?): Batch<AllChannelsListEntry> {
        val payload = jsonObjectNode {
            put("query", query)
            putValue("info") { value { jsonify_BatchInfo(info, this, __service.registry) } }
            // Each of the three optional filter and sort arguments is omitted when null;
            // allChannels("", info, null, "name", null) sends query, info and sortColumn only.
            quickFilter?.let { put("quickFilter", it) }
            sortColumn?.let { put("sortColumn", it) }
            sortOrder?.let { jsonify_ColumnSortOrder(it, putContext("sortOrder"), __service.registry) }
        }
        return __service.makeCallNotNull("M2", "allChannels", payload, true) { json, context -> parse_Batch_AllChannelsListEntry(json, context) }
    }

    /**
     * Same payload keys as subscribersHttp, but the reply is parsed into team references rather
     * than member profiles.
     */
    override suspend fun teamSubscribers(batchInfo: BatchInfo, query: String, channel: ChannelIdentifier): Batch<Ref<TD_Team>> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "teamSubscribers", payload, true) { json, context -> parse_Batch_Ref_TD_Team(json, context) }
    }

    /**
     * invite takes the channel as a raw string and invite2 as a ChannelIdentifier; both send
     * members as an array of plain strings.
     */
    override suspend fun invite(channel: String, members: List<String>) {
        val payload = jsonObjectNode {
            put("channel", channel)
            putArray("members") { members.forEach { push(it) } }
        }
        __service.makeCall("M2", "invite", payload, true)
    }

    override suspend fun invite2(channel: ChannelIdentifier, members: List<String>) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putArray("members") { members.forEach { push(it) } }
        }
        __service.makeCall("M2", "invite2", payload, true)
    }

    override suspend fun addUsers(channel: ChannelIdentifier, profiles: List<ProfileIdentifier>) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            // Each profile becomes its own JSON element in the array, written by
            // jsonify_ProfileIdentifier with the registry; removeUsers builds its array the same
            // way.
            putArray("profiles") { profiles.forEach { push { jsonify_ProfileIdentifier(it, this, __service.registry) } } }
        }
        __service.makeCall("M2", "addUsers", payload, true)
    }

    override suspend fun processMentionInvite(message: String, invite: Boolean) {
        val payload = jsonObjectNode {
            put("message", message)
            put("invite", invite)
        }
        __service.makeCall("M2", "processMentionInvite", payload, true)
    }

    /**
     * Uses makeCall with a CPrincipal parser, so the result may be null.
     */
    override suspend fun channelAdmin(channel: ChannelIdentifier): CPrincipal? {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
        }
        return __service.makeCall("M2", "channelAdmin", payload, true) { json, context -> parse_CPrincipal(json, context) }
    }

    /**
     * Both identifiers are nested values, the channel through jsonify_ChannelIdentifier and the
     * profile through jsonify_ProfileIdentifier.
     */
    override suspend fun setAdministrator(channel: ChannelIdentifier, profile: ProfileIdentifier) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        }
        __service.makeCall("M2", "setAdministrator", payload, true)
    }

    /**
     * remove sends one member as a nested value under "member"; removeUsers below sends a list of
     * them as an array under "profiles".
     */
    override suspend fun remove(channel: ChannelIdentifier, member: ProfileIdentifier) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("member") { value { jsonify_ProfileIdentifier(member, this, __service.registry) } }
        }
        __service.makeCall("M2", "remove", payload, true)
    }

    override suspend fun removeUsers(channel: ChannelIdentifier, profiles: List<ProfileIdentifier>) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putArray("profiles") { profiles.forEach { push { jsonify_ProfileIdentifier(it, this, __service.registry) } } }
        }
        __service.makeCall("M2", "removeUsers", payload, true)
    }

    /**
     * The team is a plain string here, whereas addTeams and removeTeams take TeamIdentifier values
     * written by jsonify_TeamIdentifier.
     */
    override suspend fun inviteTeam(channel: ChannelIdentifier, team: String) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            put("team", team)
        }
        __service.makeCall("M2", "inviteTeam", payload, true)
    }

    override suspend fun addTeams(channel: ChannelIdentifier, teams: List<TeamIdentifier>) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putArray("teams") { teams.forEach { push { jsonify_TeamIdentifier(it, this, __service.registry) } } }
        }
        __service.makeCall("M2", "addTeams", payload, true)
    }

    override suspend fun removeTeam(channel: ChannelIdentifier, team: String) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            put("team", team)
        }
        __service.makeCall("M2", "removeTeam", payload, true)
    }

    /**
     * Mirrors addTeams with one element per team; removeTeam above takes a single team string
     * instead.
     */
    override suspend fun removeTeams(channel: ChannelIdentifier, teams: List<TeamIdentifier>) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putArray("teams") { teams.forEach { push { jsonify_TeamIdentifier(it, this, __service.registry) } } }
        }
        __service.makeCall("M2", "removeTeams", payload, true)
    }

    /**
     * channel is optional and omitted when null; the reply is a batch of team matches for the
     * query.
     */
    override suspend fun teamForInvite(batchInfo: BatchInfo, query: String, channel: String?): Batch<GoToEverythingTeamData> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
            channel?.let { put("channel", it) }
        }
        return __service.makeCallNotNull("M2", "teamForInvite", payload, true) { json, context -> parse_Batch_GoToEverythingTeamData(json, context) }
    }

    override suspend fun peopleForInvite(batchInfo: BatchInfo, query: String, channel: String?): Batch<GoToEverythingProfileData> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
            channel?.let { put("channel", it) }
        }
        // The reply is parsed by the M2ProxyPeopleForInviteClosure2 object, and null fills the
        // packet meta slot, as in every one-shot call here that passes a closure object.
        return __service.makeCallNotNull("M2", "peopleForInvite", payload, true, null, M2ProxyPeopleForInviteClosure2)
    }

    /**
     * Same as peopleForInvite without the optional channel, with its own closure object parsing
     * the profile batch.
     */
    override suspend fun peopleForDirectMessage(batchInfo: BatchInfo, query: String): Batch<GoToEverythingProfileData> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
        }
        return __service.makeCallNotNull("M2", "peopleForDirectMessage", payload, true, null, M2ProxyPeopleForDirectMessageClosure2)
    }

    /**
     * The result is nullable because makeCall is used, whereas resolveA2PChannel below uses
     * makeCallNotNull and always returns a reference.
     */
    override suspend fun resolveP2PChannel(profile: String): Ref<M2ChannelRecord>? {
        val payload = jsonObjectNode {
            put("profile", profile)
        }
        return __service.makeCall("M2", "resolveP2PChannel", payload, true, null, M2ProxyResolveP2PChannelClosure2)
    }

    override suspend fun resolveA2PChannel(application: String): Ref<M2ChannelRecord> {
        val payload = jsonObjectNode {
            put("application", application)
        }
        return __service.makeCallNotNull("M2", "resolveA2PChannel", payload, true, null, M2ProxyResolveA2PChannelClosure2)
    }

    /**
     * Sends only the message id and expects a non-null channel reference back.
     */
    override suspend fun startThread(messageId: String): Ref<M2ChannelRecord> {
        val payload = jsonObjectNode {
            put("messageId", messageId)
        }
        return __service.makeCallNotNull("M2", "startThread", payload, true) { json, context -> parse_Ref_M2ChannelRecord(json, context) }
    }

    override suspend fun sendTyping(channel: String) {
        val payload = jsonObjectNode {
            put("channel", channel)
        }
        __service.makeCall("M2", "sendTyping", payload, true)
    }

    /**
     * Unlike waitForChannel, there is no initial value: the subscribe call's result is dropped and
     * only the update channel is returned, with each push parsed into M2Typing.
     */
    override suspend fun subscribeForTyping(lifetime: LifetimeSource, channels: List<String>): ReceiveChannel<M2Typing> {
        val payload = jsonObjectNode {
            putArray("channels") { channels.forEach { push(it) } }
        }
        val fluxId = FluxId<M2Typing>("M2::subscribeForTyping/${__service.nextId()}")
        val updates = channel(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_M2Typing(packet.payload, context), context)
        }
        __service.makeCall("flux/M2", "subscribeForTyping", payload, false, PacketMeta(fluxId = fluxId.fluxId))
        return updates
    }

    override suspend fun readAll() {
        // Even with no arguments, an empty JSON object is sent as the payload.
        val payload = jsonObjectNode {}
        __service.makeCall("M2", "readAll", payload, true)
    }

    override suspend fun readGroup(groupId: String) {
        val payload = jsonObjectNode {
            put("groupId", groupId)
        }
        __service.makeCall("M2", "readGroup", payload, true)
    }

    override suspend fun readChannel(channel: String, messageTime: KotlinXDateTime) {
        val payload = jsonObjectNode {
            put("channel", channel)
            // The time is sent as its millis number, not through a jsonify helper; readTime,
            // load3's from and startFromDate are sent in the same way.
            put("messageTime", messageTime.millis)
        }
        __service.makeCall("M2", "readChannel", payload, true)
    }

    override suspend fun readMessage(messageId: String) {
        val payload = jsonObjectNode {
            put("messageId", messageId)
        }
        __service.makeCall("M2", "readMessage", payload, true)
    }

    /**
     * The message ids go as a string array, and the result is parsed by the
     * M2ProxyReadMessagesWithGapsClosure2 object.
     */
    override suspend fun readMessagesWithGaps(channel: String, messageIds: List<String>): MessagesWithGapsReadingResult {
        val payload = jsonObjectNode {
            put("channel", channel)
            putArray("messageIds") { messageIds.forEach { push(it) } }
        }
        return __service.makeCallNotNull("M2", "readMessagesWithGaps", payload, true, null, M2ProxyReadMessagesWithGapsClosure2)
    }

    override suspend fun getTotalUnread(channel: String, readTime: KotlinXDateTime?): TotalUnread {
        val payload = jsonObjectNode {
            put("channel", channel)
            // readTime is omitted when null and otherwise sent as millis; getTotalUnreadMentions
            // builds the identical payload and differs only in the method name.
            readTime?.let { put("readTime", it.millis) }
        }
        return __service.makeCallNotNull("M2", "getTotalUnread", payload, true) { json, context -> parse_TotalUnread(json, context) }
    }

    override suspend fun getTotalUnreadMentions(channel: String, readTime: KotlinXDateTime?): TotalUnread {
        val payload = jsonObjectNode {
            put("channel", channel)
            readTime?.let { put("readTime", it.millis) }
        }
        return __service.makeCallNotNull("M2", "getTotalUnreadMentions", payload, true) { json, context -> parse_TotalUnread(json, context) }
    }

    override suspend fun markMessageAsUnread(messageId: String): MarkAsUnreadResponse {
        val payload = jsonObjectNode {
            put("messageId", messageId)
        }
        // markMessageAsUnread and markChannelAsUnread both return MarkAsUnreadResponse, each
        // parsed by its own closure object.
        return __service.makeCallNotNull("M2", "markMessageAsUnread", payload, true, null, M2ProxyMarkMessageAsUnreadClosure2)
    }

    override suspend fun markChannelAsUnread(channelId: String): MarkAsUnreadResponse {
        val payload = jsonObjectNode {
            put("channelId", channelId)
        }
        return __service.makeCallNotNull("M2", "markChannelAsUnread", payload, true, null, M2ProxyMarkChannelAsUnreadClosure2)
    }

    /**
     * Takes one array of channel strings and returns a list of ContactDetailsResponse.
     */
    override suspend fun contactDetails(channels: List<String>): List<ContactDetailsResponse> {
        val payload = jsonObjectNode {
            putArray("channels") { channels.forEach { push(it) } }
        }
        return __service.makeCallNotNull("M2", "contactDetails", payload, true) { json, context -> parse_List_ContactDetailsResponse(json, context) }
    }

    /**
     * A pure stream like subscribeForTyping: the payload is empty, no initial value is returned,
     * and each push is parsed into a channel item reference.
     */
    override suspend fun notifications(lifetime: LifetimeSource): ReceiveChannel<Ref<ChannelItemRecord>> {
        val payload = jsonObjectNode {}
        val fluxId = FluxId<Ref<ChannelItemRecord>>("M2::notifications/${__service.nextId()}")
        val updates = channel(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_Ref_ChannelItemRecord(packet.payload, context), context)
        }
        __service.makeCall("flux/M2", "notifications", payload, false, PacketMeta(fluxId = fluxId.fluxId))
        return updates
    }

    /**
     * pending is always sent, while temporaryId is added only when non-null; the nullable result
     * is parsed by the M2ProxySendMessageClosure2 object.
     */
    override suspend fun sendMessage(channel: String, text: String, pending: Boolean, temporaryId: String?): Ref<ChannelItemRecord>? {
        val payload = jsonObjectNode {
            put("channel", channel)
            put("text", text)
            put("pending", pending)
            temporaryId?.let { put("temporaryId", it) }
        }
        return __service.makeCall("M2", "sendMessage", payload, true, null, M2ProxySendMessageClosure2)
    }

    /**
     * Only content is required; every other argument is left out of the object when null, so
     * sendMessage2(null, content, null, null, null, null, null, ch) sends just content and
     * channel.
     */
    override suspend fun sendMessage2(recipient: MessageRecipient?, content: ChatMessage, attachments: List<AttachmentIn>?, unfurlLinks: Boolean?, externalId: String?, resolveNames: Boolean?, pending: Boolean?, channel: ChannelIdentifier?): Ref<ChannelItemRecord>? {
        val payload = jsonObjectNode {
            recipient?.let { putValue("recipient") { value { jsonify_MessageRecipient(it, this, __service.registry) } } }
            putValue("content") { value { jsonify_ChatMessage(content, this, __service.registry) } }
            // A null attachments list omits the key, while an empty list sends an empty array;
            // each element is written by jsonify_AttachmentIn.
            attachments?.let { putArray("attachments") { it.forEach { push { jsonify_AttachmentIn(it, this, __service.registry) } } } }
            unfurlLinks?.let { put("unfurlLinks", it) }
            externalId?.let { put("externalId", it) }
            resolveNames?.let { put("resolveNames", it) }
            pending?.let { put("pending", it) }
            channel?.let { putValue("channel") { value { jsonify_ChannelIdentifier(it, this, __service.registry) } } }
        }
        return __service.makeCall("M2", "sendMessage2", payload, true) { json, context -> parse_Ref_ChannelItemRecord(json, context) }
    }

    /**
     * Channel, message and content are always sent; the three trailing options are left out when
     * null, as in sendMessage2.
     */
    override suspend fun alterMessage(channel: ChannelIdentifier, message: ChatMessageIdentifier, content: ChatMessage, attachments: List<AttachmentIn>?, unfurlLinks: Boolean?, resolveNames: Boolean?) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("message") { value { jsonify_ChatMessageIdentifier(message, this, __service.registry) } }
            putValue("content") { value { jsonify_ChatMessage(content, this, __service.registry) } }
            attachments?.let { putArray("attachments") { it.forEach { push { jsonify_AttachmentIn(it, this, __service.registry) } } } }
            unfurlLinks?.let { put("unfurlLinks", it) }
            resolveNames?.let { put("resolveNames", it) }
        }
        __service.makeCall("M2", "alterMessage", payload, true)
    }

    /**
     * Takes the channel id as a plain string under "channelId" rather than a ChannelIdentifier;
     * temporaryId is optional.
     */
    override suspend fun sendMessageHttp(channelId: String, text: String, temporaryId: String?): Ref<ChannelItemRecord>? {
        val payload = jsonObjectNode {
            put("channelId", channelId)
            put("text", text)
            temporaryId?.let { put("temporaryId", it) }
        }
        return __service.makeCall("M2", "sendMessageHttp", payload, true) { json, context -> parse_Ref_ChannelItemRecord(json, context) }
    }

    /**
     * Here time is a KDateTime written by jsonify_KDateTime, not a millis number; the reply is a
     * non-null list of message references.
     */
    override suspend fun sendMessages(channel: String, messages: List<NewMessage>, time: KDateTime?): List<Ref<ChannelItemRecord>> {
        val payload = jsonObjectNode {
            put("channel", channel)
            putArray("messages") { messages.forEach { push { jsonify_NewMessage(it, this, __service.registry) } } }
            time?.let { putValue("time") { value { jsonify_KDateTime(it, this, __service.registry) } } }
        }
        return __service.makeCallNotNull("M2", "sendMessages", payload, true) { json, context -> parse_List_Ref_ChannelItemRecord(json, context) }
    }

    /**
     * deleteMessage identifies the channel and message by nested identifiers, while editMessage
     * below uses plain strings for channel and id.
     */
    override suspend fun deleteMessage(channel: ChannelIdentifier, id: ChatMessageIdentifier) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("id") { value { jsonify_ChatMessageIdentifier(id, this, __service.registry) } }
        }
        __service.makeCall("M2", "deleteMessage", payload, true)
    }

    override suspend fun editMessage(channel: String, text: String, id: String) {
        val payload = jsonObjectNode {
            put("channel", channel)
            put("text", text)
            put("id", id)
        }
        __service.makeCall("M2", "editMessage", payload, true)
    }

    /**
     * Each modification is written as its own element by jsonify_ChatModification, in list order.
     */
    override suspend fun applyModifications(channel: String, modifications: List<ChatModification>) {
        val payload = jsonObjectNode {
            put("channel", channel)
            putArray("modifications") { modifications.forEach { push { jsonify_ChatModification(it, this, __service.registry) } } }
        }
        __service.makeCall("M2", "applyModifications", payload, true)
    }

    /**
     * version is a Long sent as a number; clientTag is the only optional field, and attachments is
     * always sent as an array, empty or not.
     */
    override suspend fun postDraft(tag: String, version: Long, clientTag: String?, channel: String, text: String, attachments: List<Attachment>) {
        val payload = jsonObjectNode {
            put("tag", tag)
            put("version", version)
            clientTag?.let { put("clientTag", it) }
            put("channel", channel)
            put("text", text)
            putArray("attachments") { attachments.forEach { push { jsonify_Attachment(it, this, __service.registry) } } }
        }
        __service.makeCall("M2", "postDraft", payload, true)
    }

    /**
     * The streaming counterpart of resolvedMentionPatterns: the first list comes from the call and
     * later lists from pushes, both typed List<ResolvedMentionPattern>.
     */
    override suspend fun resolvedMentionPatterns2(lifetime: LifetimeSource): InitializedChannel<List<ResolvedMentionPattern>, List<ResolvedMentionPattern>> {
        val payload = jsonObjectNode {}
        val fluxId = FluxId<List<ResolvedMentionPattern>>("M2::resolvedMentionPatterns2/${__service.nextId()}")
        val updates = channel(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_List_ResolvedMentionPattern(packet.payload, context), context)
        }
        // The initial list is parsed by the M2ProxyResolvedMentionPatterns2InitialClosure object,
        // and the pushes by the inline parse_List_ResolvedMentionPattern call above.
        val initial = __service.makeCallNotNull("flux/M2", "resolvedMentionPatterns2", payload, false, PacketMeta(fluxId = fluxId.fluxId), M2ProxyResolvedMentionPatterns2InitialClosure)
        return InitializedChannel(updates, initial)
    }

    /**
     * One-shot form with an empty payload, no lifetime and no update channel.
     */
    override suspend fun resolvedMentionPatterns(): List<ResolvedMentionPattern> {
        val payload = jsonObjectNode {}
        return __service.makeCallNotNull("M2", "resolvedMentionPatterns", payload, true, null, M2ProxyResolvedMentionPatternsClosure2)
    }

    /**
     * resolveMention returns ResolvedMentionData, while resolveMention2 returns an Unfurl, for the
     * same single mention string.
     */
    override suspend fun resolveMention(mention: String): ResolvedMentionData {
        val payload = jsonObjectNode {
            put("mention", mention)
        }
        return __service.makeCallNotNull("M2", "resolveMention", payload, true, null, M2ProxyResolveMentionClosure2)
    }

    override suspend fun resolveMention2(mention: String): Unfurl {
        val payload = jsonObjectNode {
            put("mention", mention)
        }
        return __service.makeCallNotNull("M2", "resolveMention2", payload, true, null, M2ProxyResolveMention2Closure2)
    }

    /**
     * Sends all mention strings in one array and gets back a list of ResolvedMention.
     */
    override suspend fun resolveMentions(mentions: List<String>): List<ResolvedMention> {
        val payload = jsonObjectNode {
            putArray("mentions") { mentions.forEach { push(it) } }
        }
        return __service.makeCallNotNull("M2", "resolveMentions", payload, true, null, M2ProxyResolveMentionsClosure2)
    }

    /**
     * Paged by batchInfo alone; the reply is a Batch of MessageWithMention, parsed by its closure
     * object.
     */
    override suspend fun mentions(batchInfo: BatchInfo): Batch<MessageWithMention> {
        val payload = jsonObjectNode {
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "mentions", payload, true, null, M2ProxyMentionsClosure2)
    }

    /**
     * The reply is a list of lists of EntityMention, parsed by the
     * M2ProxyResolveMentionsV2Closure2 object.
     */
    override suspend fun resolveMentionsV2(lines: List<String>): List<List<EntityMention>> {
        val payload = jsonObjectNode {
            putArray("lines") { lines.forEach { push(it) } }
        }
        return __service.makeCallNotNull("M2", "resolveMentionsV2", payload, true, null, M2ProxyResolveMentionsV2Closure2)
    }

    /**
     * pin is always sent; pinMessageHttp and unpinMessageHttp below carry no flag, differ only in
     * the method name, and name the message key "message" rather than "id".
     */
    override suspend fun pinMessage(channel: ChannelIdentifier, id: ChatMessageIdentifier, pin: Boolean) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("id") { value { jsonify_ChatMessageIdentifier(id, this, __service.registry) } }
            put("pin", pin)
        }
        __service.makeCall("M2", "pinMessage", payload, true)
    }

    override suspend fun pinMessageHttp(channel: ChannelIdentifier, message: ChatMessageIdentifier) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("message") { value { jsonify_ChatMessageIdentifier(message, this, __service.registry) } }
        }
        __service.makeCall("M2", "pinMessageHttp", payload, true)
    }

    override suspend fun unpinMessageHttp(channel: ChannelIdentifier, message: ChatMessageIdentifier) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("message") { value { jsonify_ChatMessageIdentifier(message, this, __service.registry) } }
        }
        __service.makeCall("M2", "unpinMessageHttp", payload, true)
    }

    /**
     * Pages through a channel with batchInfo, and the reply is parsed by the
     * M2ProxyPinnedMessagesClosure2 object.
     */
    override suspend fun pinnedMessages(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<Ref<ChannelItemRecord>> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "pinnedMessages", payload, true, null, M2ProxyPinnedMessagesClosure2)
    }

    /**
     * Uses makeCallNotNull, so a non-null item reference is returned for the given channel and
     * message identifiers.
     */
    override suspend fun message(channel: ChannelIdentifier, message: ChatMessageIdentifier): Ref<ChannelItemRecord> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("message") { value { jsonify_ChatMessageIdentifier(message, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "message", payload, true, null, M2ProxyMessageClosure2)
    }

    /**
     * load2 takes the channel as a string and from as a KDateTime via jsonify_KDateTime, while
     * load3 takes a ChannelIdentifier and sends from as millis; both omit from when null and
     * always send limit and direction.
     */
    override suspend fun load2(channel: String, from: KDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange {
        val payload = jsonObjectNode {
            put("channel", channel)
            from?.let { putValue("from") { value { jsonify_KDateTime(it, this, __service.registry) } } }
            put("limit", limit)
            jsonify_LoadDirection(direction, putContext("direction"), __service.registry)
        }
        return __service.makeCallNotNull("M2", "load2", payload, true) { json, context -> parse_ChatHistoryRange(json, context) }
    }

    /**
     * position is written by jsonify_MessagesRangePosition, and limit is always sent.
     */
    override suspend fun range2(channel: ChannelIdentifier, position: MessagesRangePosition, limit: Int): ChatHistoryRange {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("position") { value { jsonify_MessagesRangePosition(position, this, __service.registry) } }
            put("limit", limit)
        }
        return __service.makeCallNotNull("M2", "range2", payload, true, null, M2ProxyRange2Closure2)
    }

    override suspend fun load3(channel: ChannelIdentifier, from: KotlinXDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            from?.let { put("from", it.millis) }
            put("limit", limit)
            jsonify_LoadDirection(direction, putContext("direction"), __service.registry)
        }
        return __service.makeCallNotNull("M2", "load3", payload, true) { json, context -> parse_ChatHistoryRange(json, context) }
    }

    /**
     * sorting goes through putContext, startFromDate is optional millis, and batchSize is always
     * sent; the reply is parsed by M2ProxyMessagesClosure2.
     */
    override suspend fun messages(channel: ChannelIdentifier, sorting: MessagesSorting, startFromDate: KotlinXDateTime?, batchSize: Int): GetMessagesResponse {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            jsonify_MessagesSorting(sorting, putContext("sorting"), __service.registry)
            startFromDate?.let { put("startFromDate", it.millis) }
            put("batchSize", batchSize)
        }
        return __service.makeCallNotNull("M2", "messages", payload, true, null, M2ProxyMessagesClosure2)
    }

    /**
     * attachments, images, files, videos and links send the same channel plus batchInfo payload
     * and parse the same Batch<ChannelInfoAttachment>; only the method name differs.
     */
    override suspend fun attachments(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "attachments", payload, true) { json, context -> parse_Batch_ChannelInfoAttachment(json, context) }
    }

    override suspend fun images(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "images", payload, true) { json, context -> parse_Batch_ChannelInfoAttachment(json, context) }
    }

    override suspend fun files(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "files", payload, true) { json, context -> parse_Batch_ChannelInfoAttachment(json, context) }
    }

    override suspend fun videos(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "videos", payload, true) { json, context -> parse_Batch_ChannelInfoAttachment(json, context) }
    }

    override suspend fun links(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("M2", "links", payload, true) { json, context -> parse_Batch_ChannelInfoAttachment(json, context) }
    }

    /**
     * Each pair is written as one array element by jsonify_Pair_String_String; readersEtag is a
     * plain string, and the reply is a list of strings.
     */
    override suspend fun latestState(readersEtag: String, topChannelEtags: List<Pair<String, String>>): List<String> {
        val payload = jsonObjectNode {
            put("readersEtag", readersEtag)
            putArray("topChannelEtags") { topChannelEtags.forEach { push { jsonify_Pair_String_String(it, this, __service.registry) } } }
        }
        return __service.makeCallNotNull("M2", "latestState", payload, true) { json, context -> parse_List_String(json, context) }
    }

    /**
     * projectId is a nested value written by jsonify_ProjectIdentifier, beside the usual channel
     * identifier.
     */
    override suspend fun connectChannelWithProject(channelId: ChannelIdentifier, projectId: ProjectIdentifier) {
        val payload = jsonObjectNode {
            putValue("channelId") { value { jsonify_ChannelIdentifier(channelId, this, __service.registry) } }
            putValue("projectId") { value { jsonify_ProjectIdentifier(projectId, this, __service.registry) } }
        }
        __service.makeCall("M2", "connectChannelWithProject", payload, true)
    }

    /**
     * suppressNotifications is always sent, and each ImportMessage is written by
     * jsonify_ImportMessage in list order.
     */
    override suspend fun importMessages(channel: ChannelIdentifier, messages: List<ImportMessage>, suppressNotifications: Boolean) {
        val payload = jsonObjectNode {
            putValue("channel") { value { jsonify_ChannelIdentifier(channel, this, __service.registry) } }
            putArray("messages") { messages.forEach { push { jsonify_ImportMessage(it, this, __service.registry) } } }
            put("suppressNotifications", suppressNotifications)
        }
        __service.makeCall("M2", "importMessages", payload, true)
    }
}

/**
 * Builds a new proxy on each call, so the init block registers the version again every time m2()
 * is called.
 */
fun ApiService.m2(): M2 = M2Proxy(this)
