/*
 * Declares the chat service contract: suspend methods for channels, conversations, direct
 * messages, membership, read state, mentions, pinning and message history, plus companion
 * validators for channel names and descriptions. Methods with Rest or Http annotations name a
 * route under the "chats" resource, a display name and the rights classes a caller needs. Methods
 * without those annotations declare no route here. Listings page through a BatchInfo and return a
 * Batch, and feeds take a LifetimeSource and hand back a channel of values. Only sendMessageHttp
 * and the companion functions have bodies; every other member is abstract.
 */
package circlet.client.api

import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.chat.ChatContactsGroupDuplicateInHome
import circlet.client.api.mc.ChatMessage
import circlet.client.api.td.TeamIdentifier
import circlet.common.permissions.AddMembersOrTeamsToChannel
import circlet.common.permissions.AddNewChannels
import circlet.common.permissions.AdminChannel
import circlet.common.permissions.BrowseChannels
import circlet.common.permissions.EditPinnedMessagesList
import circlet.common.permissions.ImportMessages
import circlet.common.permissions.PostArticleComments
import circlet.common.permissions.PostCodeReviewComments
import circlet.common.permissions.PostMessages
import circlet.common.permissions.PostMessagesInThreads
import circlet.common.permissions.RemoveMembersOrTeamsFromChannel
import circlet.common.permissions.SendDirectMessages
import circlet.common.permissions.StartConversations
import circlet.common.permissions.UpdateChannelInfo
import circlet.common.permissions.ViewChannel
import circlet.common.permissions.ViewChannelParticipants
import circlet.common.permissions.ViewMessages
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KDateTime
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.DefaultParameterValues.Param
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.HttpApiHidden
import circlet.platform.api.annotations.HttpApiName
import circlet.platform.api.annotations.OldHttpApiMethod
import circlet.platform.api.annotations.RESTMethodKind
import circlet.platform.api.annotations.Rest
import circlet.platform.api.annotations.Rights

import kotlin.Pair
import kotlin.ReplaceWith
import kotlin.text.Regex

import kotlinx.coroutines.channels.ReceiveChannel

import libraries.coroutines.extra.LifetimeSource

import platform.common.OrderedEnum
import platform.common.Unfurl

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.x.ColumnSortOrder

/**
 * Every method is a suspend function, so callers need a coroutine. The resource value "chats"
 * prefixes the relative routes below, as the deprecation notes show with paths such as
 * chats/messages/send-message.
 */
@HttpApi(resource = "chats")
interface M2 : Api {
    /**
     * Looks up a channel by a plain string key. The routed getChannel below takes a
     * ChannelIdentifier instead and lists the ViewChannel right.
     */
    suspend fun channel(key: String): Ref<M2ChannelRecord>

    @Rest.Get("channels/{channel}", displayName = "Get channel")
    @Rights(ViewChannel::class)
    @DefaultParameterValues
    suspend fun getChannel(channel: ChannelIdentifier): Ref<M2ChannelRecord>

    suspend fun waitForChannel(lifetime: LifetimeSource, key: String): InitializedChannel<Ref<M2ChannelRecord>, InitialChannelRef>

    /**
     * HttpApiName exposes sharedChannel under the name "channel", so it lines up with the
     * {channel} placeholder in the route.
     */
    @Rest.Update("channels/{channel}/description", displayName = "Change channel description")
    @Rights(UpdateChannelInfo::class)
    @DefaultParameterValues
    suspend fun updateDescription(@HttpApiName("channel") sharedChannel: ChannelIdentifier, description: String)

    /**
     * Companion validateChannelName checks a name's form locally. This routed call asks whether
     * the name can be used for a new channel.
     */
    @Http.Post("channels/is-name-free", displayName = "Is name free?")
    @HttpApiDoc("Check whether a channel name is available. Returns true when the channel name can be used to create a new channel, false otherwise.")
    @DefaultParameterValues
    suspend fun isChannelNameFree(name: String): Boolean

    /**
     * findSharedChannel and the start and create methods below all return nullable refs, so
     * callers must handle null. startPublicChannel and startPrivateChannel return the narrower
     * M2PublicChannelRecord and M2PrivateChannelRecord types. The routed createChannel chooses the
     * kind through isPrivate and returns the general M2ChannelRecord.
     */
    suspend fun findSharedChannel(name: String): Ref<M2ChannelRecord>?

    suspend fun startPublicChannel(name: String, description: String): Ref<M2PublicChannelRecord>?

    suspend fun startPrivateChannel(name: String, description: String): Ref<M2PrivateChannelRecord>?

    @Rest.Create("channels", displayName = "Add new channel")
    @Rights(AddNewChannels::class)
    @DefaultParameterValues
    suspend fun createChannel(name: String, description: String, isPrivate: Boolean): Ref<M2ChannelRecord>?

    @Http.Delete("channels/{channel}/archive", displayName = "Archive channel")
    @HttpApiDoc(doc = "Archive a channel and reject new messages being added. It is still possible to view messages from an archived channel. It is possible to restore the channel later.")
    @Rights(AdminChannel::class)
    @DefaultParameterValues
    suspend fun archiveChannel(@HttpApiName("channel") channelId: ChannelIdentifier)

    /**
     * Counterpart of archiveChannel above. Both routes need AdminChannel and take the channel
     * under the HTTP name "channel". Archiving uses DELETE on .../archive, and restoring uses POST
     * on .../restore-archived.
     */
    @Http.Post("channels/{channel}/restore-archived", displayName = "Restore archived channel")
    @HttpApiDoc(doc = "Restore an archived channel and allow new messages to be added again.")
    @Rights(AdminChannel::class)
    @DefaultParameterValues
    suspend fun restoreArchivedChannel(@HttpApiName("channel") channelId: ChannelIdentifier)

    /**
     * Archiving is documented as restorable, but deletion is documented as irreversible. Deletion
     * uses the REST delete on the bare channel path and needs the same AdminChannel right.
     */
    @Rest.Delete("channels/{channel}", displayName = "Delete channel")
    @HttpApiDoc(doc = "Delete a channel. No one will be able to view this channel or its threads. This action cannot be undone.")
    @Rights(AdminChannel::class)
    @DefaultParameterValues
    suspend fun deleteChannel(@HttpApiName("channel") channelId: ChannelIdentifier)

    /**
     * Renaming needs AdminChannel, while description and icon changes list only UpdateChannelInfo.
     */
    @Rest.Update("channels/{channel}/name", displayName = "Rename channel")
    @Rights(AdminChannel::class)
    @DefaultParameterValues
    suspend fun renameChannel(channel: ChannelIdentifier, name: String)

    /**
     * icon is nullable, so the contract admits a request that carries no icon value.
     */
    @Rest.Update("channels/{channel}/icon", displayName = "Change channel icon")
    @Rights(UpdateChannelInfo::class)
    @DefaultParameterValues
    suspend fun changeChannelIcon(channel: ChannelIdentifier, icon: String?)

    /**
     * Takes the client-side temporary ids that sendMessage and sendMessageHttp accept as
     * temporaryId, and returns a list of flags.
     */
    suspend fun checkDelivered(temporaryIds: List<String>): List<Boolean>

    suspend fun checkMessageExists(key: String, messageId: String): Boolean

    suspend fun searchHistoryLimitUpdates(lifetime: LifetimeSource): InitializedChannel<ChatLimitUpdate, ChatLimitUpdate>

    /**
     * @param profileIds - users, that participate in the conversation
     * @param subject - the title of the conversation
     */
    @Rest.Create("channels/conversations", displayName = "Create conversation")
    @Rights(StartConversations::class)
    @DefaultParameterValues
    suspend fun startConversation(profileIds: List<String>, subject: String?): Ref<M2ChannelRecord>?

    @Rest.Update("channels/conversations/{channel}/subject", displayName = "Change conversation subject")
    @Rights(UpdateChannelInfo::class)
    @DefaultParameterValues
    suspend fun updateConversationSubject(@HttpApiName("channel") channelId: ChannelIdentifier, subject: String)

    /**
     * Unlike startConversation, this returns a non-null ref. It needs AdminChannel on the
     * conversation and a channelName for the resulting private channel.
     */
    @Http.Post("channels/conversations/{channel}/convert", displayName = "Convert conversation to private channel")
    @Rights(AdminChannel::class)
    @DefaultParameterValues
    suspend fun convertConversationToPrivateChannel(@HttpApiName("channel") channelId: ChannelIdentifier, channelName: String): Ref<M2ChannelRecord>

    /**
     * Pages the ChatContactRecord refs of one group through BatchInfo. The preference setters that
     * follow take plain string ids or flags and declare no route.
     */
    suspend fun contacts(batchInfo: BatchInfo, groupId: String): Batch<Ref<ChatContactRecord>>

    suspend fun pin(channel: String, pinned: Boolean)

    /**
     * Positions are given by afterChannelId, which is a String and not a numeric index.
     */
    suspend fun movePinned(channel: String, afterChannelId: String)

    suspend fun hideTabLabels(hide: Boolean)

    suspend fun collapseContacts(collapse: CollapseContacts)

    suspend fun hideGroup(groupId: String, hide: Boolean)

    suspend fun hideResolvedReviews(hide: Boolean)

    suspend fun hideResolvedIssues(hide: Boolean)

    /**
     * Receives the whole group order as a single list of group ids.
     */
    suspend fun reorderGroups(groupOrder: List<String>)

    suspend fun duplicateInHome(groupId: String, value: ChatContactsGroupDuplicateInHome)

    /**
     * Deprecated in favour of subscribers2. That method replaces the ChannelType and target pair
     * with a ChannelIdentifier and adds an optional salt.
     */
    @Deprecated("Use subscribers2")
    suspend fun subscribers(
        batchInfo: BatchInfo,
        query: String,
        type: ChannelType,
        target: String
    ): Batch<Ref<TD_MemberProfile>>

    /**
     * salt defaults to null, so callers can omit it. subscribersHttp is the routed variant and has
     * no salt parameter.
     */
    suspend fun subscribers2(batchInfo: BatchInfo, query: String, channelId: ChannelIdentifier, salt: Int? = null): Batch<Ref<TD_MemberProfile>>

    @Rest.Query("channels/{channel}/subscribers/users", displayName = "List users subscribed to channel")
    @Rights(ViewChannelParticipants::class)
    @DefaultParameterValues
    suspend fun subscribersHttp(channel: ChannelIdentifier, batchInfo: BatchInfo, query: String): Batch<Ref<TD_MemberProfile>>

    /**
     * sortOrder defaults to ASC in two places: the Kotlin default and the DefaultParameterValues
     * entry. Change both together so that in-code and HTTP callers get the same order. quickFilter
     * and sortColumn are nullable and have no declared default.
     */
    @Http.Get("channels/all-channels", displayName = "List all channels")
    @Rights(BrowseChannels::class)
    @DefaultParameterValues(params = [Param(name = "sortOrder", defaultValue = "ASC")])
    suspend fun allChannels(
        query: String,
        info: BatchInfo,
        quickFilter: String?,
        sortColumn: String?,
        sortOrder: ColumnSortOrder? = ColumnSortOrder.ASC
    ): Batch<AllChannelsListEntry>

    /**
     * The parameter order differs from subscribersHttp: batchInfo comes first and channel last.
     * Positional callers must follow each signature separately.
     */
    @Rest.Query("channels/{channel}/subscribers/teams", displayName = "List teams subscribed to channel")
    @Rights(ViewChannelParticipants::class)
    @DefaultParameterValues
    suspend fun teamSubscribers(batchInfo: BatchInfo, query: String, channel: ChannelIdentifier): Batch<Ref<TD_Team>>

    /**
     * There are three ways to add users. invite takes a string channel and member ids. invite2
     * takes a ChannelIdentifier and exposes members as "profiles". The routed addUsers takes a
     * list of ProfileIdentifier values.
     */
    suspend fun invite(channel: String, members: List<String>)

    suspend fun invite2(channel: ChannelIdentifier, @HttpApiName("profiles") members: List<String>)

    @Rest.Create("channels/{channel}/subscribers/users", displayName = "Add users to channel")
    @Rights(AddMembersOrTeamsToChannel::class)
    @DefaultParameterValues
    suspend fun addUsers(channel: ChannelIdentifier, profiles: List<ProfileIdentifier>)

    suspend fun processMentionInvite(message: String, invite: Boolean)

    /**
     * Reading the administrator needs only ViewChannelParticipants, while the update route on the
     * same path needs AdminChannel. The result is nullable.
     */
    @Rest.Get("channels/{channel}/administrator", displayName = "Get channel administrator")
    @Rights(ViewChannelParticipants::class)
    @DefaultParameterValues
    suspend fun channelAdmin(channel: ChannelIdentifier): CPrincipal?

    @Rest.Update("channels/{channel}/administrator", displayName = "Assign channel administrator")
    @Rights(AdminChannel::class)
    @DefaultParameterValues
    suspend fun setAdministrator(channel: ChannelIdentifier, profile: ProfileIdentifier)

    /**
     * Single-member form with no route. removeUsers is the routed list form under
     * RemoveMembersOrTeamsFromChannel.
     */
    suspend fun remove(channel: ChannelIdentifier, member: ProfileIdentifier)

    @Rest.Delete("channels/{channel}/subscribers/users", displayName = "Remove users from channel")
    @Rights(RemoveMembersOrTeamsFromChannel::class)
    @DefaultParameterValues
    suspend fun removeUsers(channel: ChannelIdentifier, profiles: List<ProfileIdentifier>)

    /**
     * inviteTeam and removeTeam take a single team as a string. addTeams and removeTeams take
     * lists of TeamIdentifier and carry routes and rights.
     */
    suspend fun inviteTeam(channel: ChannelIdentifier, team: String)

    @Rest.Create("channels/{channel}/subscribers/teams", displayName = "Add teams to channel")
    @Rights(AddMembersOrTeamsToChannel::class)
    @DefaultParameterValues
    suspend fun addTeams(channel: ChannelIdentifier, teams: List<TeamIdentifier>)

    suspend fun removeTeam(channel: ChannelIdentifier, team: String)

    @Rest.Delete("channels/{channel}/subscribers/teams", displayName = "Remove teams from channel")
    @Rights(RemoveMembersOrTeamsFromChannel::class)
    @DefaultParameterValues
    suspend fun removeTeams(channel: ChannelIdentifier, teams: List<TeamIdentifier>)

    /**
     * teamForInvite and peopleForInvite take a nullable channel, so they can be called without
     * one. peopleForDirectMessage takes no channel at all. All three page their results through
     * BatchInfo.
     */
    suspend fun teamForInvite(
        batchInfo: BatchInfo,
        query: String,
        channel: String?
    ): Batch<GoToEverythingTeamData>

    suspend fun peopleForInvite(
        batchInfo: BatchInfo,
        query: String,
        channel: String?
    ): Batch<GoToEverythingProfileData>

    suspend fun peopleForDirectMessage(
        batchInfo: BatchInfo,
        query: String
    ): Batch<GoToEverythingProfileData>

    /**
     * Deprecated for removal, with a pointer to POST chats/channels/{channel}; OldHttpApiMethod
     * tags it with the CREATE kind. The profile is a plain string and the result may be null. By
     * contrast, resolveA2PChannel, for applications, returns a non-null ref.
     */
    @OldHttpApiMethod(RESTMethodKind.CREATE)
    @HttpApiDoc(doc = "Create or get a direct messages channel with a profile")
    @HttpApiDeprecated("Use POST chats/channels/{channel}", since = "2021-12-13", forRemoval = true)
    @Http.Post("channels/dm", displayName = "Get or create direct messages channel")
    @DefaultParameterValues
    suspend fun resolveP2PChannel(profile: String): Ref<M2ChannelRecord>?

    suspend fun resolveA2PChannel(application: String): Ref<M2ChannelRecord>

    /**
     * Takes a message id and returns a non-null channel ref.
     */
    suspend fun startThread(messageId: String): Ref<M2ChannelRecord>


    /**
     * sendTyping takes a single channel, while subscribeForTyping takes a list of channels plus a
     * LifetimeSource and delivers M2Typing values through a ReceiveChannel.
     */
    suspend fun sendTyping(channel: String)

    suspend fun subscribeForTyping(lifetime: LifetimeSource, channels: List<String>): ReceiveChannel<M2Typing>

    /**
     * The read-state calls narrow in scope: all, one group, one channel at a messageTime, then one
     * message. readMessagesWithGaps takes an explicit list of ids for one channel.
     */
    suspend fun readAll()

    suspend fun readGroup(groupId: String)

    suspend fun readChannel(channel: String, messageTime: KotlinXDateTime)

    suspend fun readMessage(messageId: String)

    suspend fun readMessagesWithGaps(channel: String, messageIds: List<String>): MessagesWithGapsReadingResult

    /**
     * getTotalUnread and getTotalUnreadMentions share a signature, and both accept a null
     * readTime.
     */
    suspend fun getTotalUnread(channel: String, readTime: KotlinXDateTime?): TotalUnread

    suspend fun getTotalUnreadMentions(channel: String, readTime: KotlinXDateTime?): TotalUnread

    /**
     * markMessageAsUnread and markChannelAsUnread both return a MarkAsUnreadResponse.
     */
    suspend fun markMessageAsUnread(messageId: String): MarkAsUnreadResponse

    suspend fun markChannelAsUnread(channelId: String): MarkAsUnreadResponse

    suspend fun contactDetails(channels: List<String>): List<ContactDetailsResponse>

    suspend fun notifications(lifetime: LifetimeSource): ReceiveChannel<Ref<ChannelItemRecord>>

    /**
     * Hidden and deprecated for removal in favour of POST chats/messages/send-message. Rights
     * lists both PostMessages and PostMessagesInThreads. The Param entries for pending and
     * temporaryId repeat the Kotlin defaults, false and null, and must be kept in step with them.
     */
    @OldHttpApiMethod(RESTMethodKind.CREATE)
    @HttpApiDeprecated("Use POST chats/messages/send-message", since = "2020-01-17", forRemoval = true)
    @HttpApiHidden
    @Http.Post("messages/send", displayName = "Send text message")
    @Rights(PostMessages::class, PostMessagesInThreads::class)
    @DefaultParameterValues(params = [Param(name = "pending", defaultValue = "false"), Param(name = "temporaryId", defaultValue = "null")])
    suspend fun sendMessage(channel: String, text: String, pending: Boolean = false, temporaryId: String? = null): Ref<ChannelItemRecord>?

    @Http.Post("messages/send-message", displayName = "Send message")
    @HttpApiDoc(doc = "Send a message to a channel, thread, member, issue, code review, etc. Message content can be a string, or a block with one or several sections of information.")
    @Rights(PostMessages::class, PostMessagesInThreads::class)
    @DefaultParameterValues(params = [
        Param(name = "recipient", defaultValue = "null"),
        Param(name = "attachments", defaultValue = "null"),
        Param(name = "unfurlLinks", defaultValue = "null"),
        Param(name = "externalId", defaultValue = "null"),
        Param(name = "resolveNames", defaultValue = "null"),
        Param(name = "pending", defaultValue = "null"),
        Param(name = "channel", defaultValue = "null")
    ])
    /**
     * content is the only required parameter. The seven others default to null, matching the seven
     * Param entries above. recipient is itself marked deprecated in favour of channel, and both
     * stay nullable, so a call can name its target through either one.
     */
    suspend fun sendMessage2(
        @HttpApiDeprecated("Use channel instead", since = "2021-12-13", forRemoval = true) recipient: MessageRecipient? = null,
        content: ChatMessage,
        attachments: List<AttachmentIn>? = null,
        unfurlLinks: Boolean? = null,
        externalId: String? = null,
        resolveNames: Boolean? = null,
        pending: Boolean? = null,
        channel: ChannelIdentifier? = null,
    ): Ref<ChannelItemRecord>?

    @Http.Post("messages/edit-message", displayName = "Edit message")
    @HttpApiDoc(doc = "Edit an existing message. Message content can be a string, or a block with one or several sections of information.")
    @Rights(PostMessages::class, PostMessagesInThreads::class)
    @DefaultParameterValues(params = [
        Param(name = "attachments", defaultValue = "null"),
        Param(name = "unfurlLinks", defaultValue = "null"),
        Param(name = "resolveNames", defaultValue = "null")
    ])
    /**
     * channel, message and content are required. The three optional flags mirror the sendMessage2
     * parameters of the same names and default to null in both the Kotlin signature and the Param
     * list.
     */
    suspend fun alterMessage(
        channel: ChannelIdentifier,
        message: ChatMessageIdentifier,
        content: ChatMessage,
        attachments: List<AttachmentIn>? = null,
        unfurlLinks: Boolean? = null,
        resolveNames: Boolean? = null
    )

    /**
     * This is the only interface method with a body. It forwards channelId and text to
     * sendMessage, fixes pending to false and passes temporaryId through, so changing the
     * sendMessage signature breaks this default. Example: sendMessageHttp("c1", "hi") becomes
     * sendMessage("c1", "hi", pending = false, temporaryId = null).
     */
    @Rest.Create("channels/{channel}/messages", displayName = "Send text message")
    @HttpApiDoc(doc = "Send a message to a channel. Message text is a string.")
    @Rights(PostMessages::class, PostMessagesInThreads::class)
    @HttpApiDeprecated("Use POST chats/messages/send-message", since = "2020-01-17", forRemoval = true)
    @HttpApiHidden
    @DefaultParameterValues(params = [Param(name = "temporaryId", defaultValue = "null")])
    suspend fun sendMessageHttp(
        @HttpApiName("channel") channelId: String,
        text: String,
        temporaryId: String? = null
    ): Ref<ChannelItemRecord>? = sendMessage(channelId, text, pending = false, temporaryId = temporaryId)

    /**
     * Sends a list of messages to one channel identified by a string. time is an optional
     * KDateTime rather than the KotlinXDateTime used by newer calls. The result is a list of refs,
     * not a single nullable ref.
     */
    suspend fun sendMessages(
        channel: String, messages: List<NewMessage>, time: KDateTime? = null
    ): List<Ref<ChannelItemRecord>>

    /**
     * Deletion is routed as a POST and lists the same rights as sending.
     */
    @Http.Post("messages/delete-message", displayName = "Delete message")
    @HttpApiDoc(doc = "Delete a message from a channel.")
    @Rights(PostMessages::class, PostMessagesInThreads::class)
    @DefaultParameterValues
    suspend fun deleteMessage(
        channel: ChannelIdentifier,
        id: ChatMessageIdentifier
    )

    /**
     * Hidden and deprecated for removal in favour of edit-message. HttpApiName exposes channel and
     * id as "channelId" and "messageId", so the HTTP names differ from the Kotlin parameter names.
     */
    @Http.Post("messages/edit-text-message", displayName = "Edit text message")
    @HttpApiDeprecated("Use POST chats/messages/edit-message", since = "2020-06-06", forRemoval = true)
    @HttpApiHidden
    @Rights(PostMessages::class, PostMessagesInThreads::class)
    @DefaultParameterValues
    suspend fun editMessage(
        @HttpApiName("channelId") channel: String,
        text: String,
        @HttpApiName("messageId") id: String
    )

    /**
     * A hidden route that takes a list of ChatModification values for a string channel. It
     * declares no Rights annotation.
     */
    @Http.Post("messages/apply-modification", displayName = "Apply message modifications")
    @HttpApiHidden
    @DefaultParameterValues
    suspend fun applyModifications(channel: String, modifications: List<ChatModification>)

    /**
     * version is a Long, and clientTag is optional. attachments here are of type Attachment, not
     * the AttachmentIn type used by sendMessage2 and alterMessage.
     */
    suspend fun postDraft(
        tag: String,
        version: Long,
        clientTag: String?,
        channel: String,
        text: String,
        attachments: List<Attachment>
    )

    /**
     * Takes a LifetimeSource and returns pattern lists through an InitializedChannel. Its
     * replacement, resolvedMentionPatterns, returns a single list with no lifetime.
     */
    @Deprecated(
        "To be removed in November 2022",
        replaceWith = ReplaceWith(expression = "resolvedMentionPatterns")
    )
    suspend fun resolvedMentionPatterns2(lifetime: LifetimeSource): InitializedChannel<List<ResolvedMentionPattern>, List<ResolvedMentionPattern>>

    suspend fun resolvedMentionPatterns(): List<ResolvedMentionPattern>

    /**
     * resolveMention and resolveMention2 each resolve one string, returning ResolvedMentionData
     * and Unfurl respectively. Both point to resolveMentions, which takes a list.
     */
    @Deprecated(
        "To be removed in June 2022",
        replaceWith = ReplaceWith(
            expression = "resolveMentions"
        )
    )
    suspend fun resolveMention(mention: String): ResolvedMentionData

    @Deprecated(
        "To be removed in November 2022",
        replaceWith = ReplaceWith(expression = "resolveMentions")
    )
    suspend fun resolveMention2(mention: String): Unfurl

    /**
     * Returns resolved mentions for a given list of strings.
     */
    suspend fun resolveMentions(
        mentions: List<String>
    ): List<ResolvedMention>

    /**
     * Pages MessageWithMention values using BatchInfo only; it declares no channel or query
     * filter.
     */
    suspend fun mentions(
        batchInfo: BatchInfo
    ): Batch<MessageWithMention>

    suspend fun resolveMentionsV2(lines: List<String>): List<List<EntityMention>>

    /**
     * A single call with a pin flag. The routed forms split it into pinMessageHttp and
     * unpinMessageHttp, each a PATCH that needs EditPinnedMessagesList.
     */
    suspend fun pinMessage(channel: ChannelIdentifier, @HttpApiName("message") id: ChatMessageIdentifier, pin: Boolean)

    @Http.Patch("messages/pin", displayName = "Pin message")
    @Rights(EditPinnedMessagesList::class)
    @DefaultParameterValues
    suspend fun pinMessageHttp(channel: ChannelIdentifier, message: ChatMessageIdentifier)

    @Http.Patch("messages/unpin", displayName = "Unpin message")
    @Rights(EditPinnedMessagesList::class)
    @DefaultParameterValues
    suspend fun unpinMessageHttp(channel: ChannelIdentifier, message: ChatMessageIdentifier)

    /**
     * Reading the pinned list needs only ViewMessages, not EditPinnedMessagesList.
     */
    @Rest.Query("messages/pinned-messages", displayName = "List pinned messages in channel")
    @Rights(ViewMessages::class)
    @DefaultParameterValues
    suspend fun pinnedMessages(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<Ref<ChannelItemRecord>>

    /**
     * Takes both a channel and a message identifier, although the route names only {message}.
     */
    @Rest.Get("messages/{message}", displayName = "Get message")
    @Rights(ViewMessages::class)
    @DefaultParameterValues
    suspend fun message(channel: ChannelIdentifier, message: ChatMessageIdentifier): Ref<ChannelItemRecord>

    /**
     * Three generations of history loaders: load2 takes a KDateTime, while load3 and range2 are
     * hidden and deprecated in favour of the messages query.
     */
    @Deprecated("Uses KDateTime, to be removed in 2023")
    suspend fun load2(channel: String, from: KDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange

    @Http.Post("channels/{channel}/messages/range", displayName = "Fetch range of messages")
    @Rights(ViewMessages::class)
    @HttpApiHidden
    @HttpApiDeprecated("Replaced with chats/messages", since = "13.12.2021", forRemoval = true)
    @DefaultParameterValues
    suspend fun range2(channel: ChannelIdentifier, position: MessagesRangePosition, limit: Int): ChatHistoryRange

    /**
     * Matches load2 except that from is a KotlinXDateTime and channel is a ChannelIdentifier. A
     * null from is allowed.
     */
    @Http.Get("channels/{channel}/messages", displayName = "Fetch history of messages")
    @Rights(ViewMessages::class)
    @HttpApiHidden
    @HttpApiDeprecated("Replaced with chats/messages", since = "13.12.2021", forRemoval = true)
    @DefaultParameterValues
    suspend fun load3(channel: ChannelIdentifier, from: KotlinXDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange

    /**
     * Paging works as follows: request with batchSize N and check the count. Fewer than N means
     * there is nothing more for now; otherwise pass the returned next startFromDate. Example: with
     * batchSize 50, a reply of 50 messages calls for another request, and a reply of 20 ends the
     * run.
     */
    @Rest.Query("messages", displayName = "Get channel messages")
    @Rights(ViewMessages::class)
    @HttpApiDoc(doc = "Retrieve a batch of messages from a channel. Messages are divided into batches by providing `sorting`, `startFromDate` and `batchSize` parameters." +
        " If the retrieved number of messages is less than `batchSize`, there are currently no more messages to return." +
        " Return data also contains next value for `startFromDate` as well as the `orgLimitReached` flag" +
        " indicating whether part of messages could not be retrieved because of organization plan limitation.")
    @DefaultParameterValues
    suspend fun messages(
        channel: ChannelIdentifier,
        sorting: MessagesSorting,
        startFromDate: KotlinXDateTime?,
        batchSize: Int
    ): GetMessagesResponse

    /**
     * This method and the images, files, videos and links routes below share one shape. Each takes
     * a channel and BatchInfo paging, requires ViewMessages and returns batches of
     * ChannelInfoAttachment. Only the path suffix differs.
     */
    @Rest.Query("channels/{channel}/attachments", displayName = "List attachments in channel")
    @Rights(ViewMessages::class)
    @DefaultParameterValues
    suspend fun attachments(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment>

    @Rest.Query("channels/{channel}/attachments/images", displayName = "List images in channel")
    @Rights(ViewMessages::class)
    @DefaultParameterValues
    suspend fun images(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment>

    @Rest.Query("channels/{channel}/attachments/files", displayName = "List file attachments in channel")
    @Rights(ViewMessages::class)
    @DefaultParameterValues
    suspend fun files(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment>

    @Rest.Query("channels/{channel}/attachments/videos", displayName = "List videos in channel")
    @Rights(ViewMessages::class)
    @DefaultParameterValues
    suspend fun videos(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment>

    @Rest.Query("channels/{channel}/attachments/links", displayName = "List links in channel")
    @Rights(ViewMessages::class)
    @DefaultParameterValues
    suspend fun links(channel: ChannelIdentifier, batchInfo: BatchInfo): Batch<ChannelInfoAttachment>

    /**
     * A hidden call that sends a readers etag and a list of string pairs for top channels, and
     * returns a list of strings.
     */
    @Http.Post("latest-state-batch", displayName = "[Internal] Get the latest chat updates")
    @HttpApiHidden
    @DefaultParameterValues
    suspend fun latestState(readersEtag: String, topChannelEtags: List<Pair<String, String>>): List<String>

    /**
     * Hidden. It takes a ProjectIdentifier and exposes channelId as "channel" to fit the route
     * placeholder.
     */
    @Http.Post("channels/{channel}/connect-with-project", displayName = "[Internal] Connect public or private shared channel with a project")
    @HttpApiHidden
    @DefaultParameterValues
    suspend fun connectChannelWithProject(@HttpApiName("channel") channelId: ChannelIdentifier, projectId: ProjectIdentifier)

    /**
     * Rights lists six classes, covering imports and every kind of message posting named in this
     * file.
     */
    @Http.Post("messages/import", displayName = "Import messages")
    @HttpApiHidden
    @Rights(
        ImportMessages::class,
        PostMessages::class, PostMessagesInThreads::class,
        PostArticleComments::class, PostCodeReviewComments::class,
        SendDirectMessages::class
    )
    /**
     * suppressNotifications defaults to false in both the Param list and the Kotlin signature.
     */
    @HttpApiDoc(doc = "Requires global `Chat.ImportMessages` permission and corresponding permission to send messages to the channel.")
    @DefaultParameterValues(params = [Param(name = "suppressNotifications", defaultValue = "false")])
    suspend fun importMessages(channel: ChannelIdentifier, messages: List<ImportMessage>, suppressNotifications: Boolean = false)

    /**
     * orderNumber orders Private before Public, as 0 then 1, through OrderedEnum.
     */
    enum class Access(override val orderNumber: Int) : OrderedEnum {
        Private(0),
        Public(1);
    }

    /**
     * Holds the local rules for names and descriptions. The length limits and the regex are
     * private, so other code reaches them only through these functions. The message limits are
     * public constants.
     */
    companion object {
        private const val MAX_CHANNEL_NAME_LENGTH = 80

        private const val MIN_CHANNEL_NAME_LENGTH = 3

        private const val MAX_CHANNEL_DESCRIPTION_LENGTH = 250

        /**
         * Requires a leading ASCII letter, followed by any mix of ASCII letters, digits,
         * underscores, spaces and hyphens, and is anchored at both ends. Example: "dev-team 2"
         * matches, while "2dev" and "dev.team" do not.
         */
        private val channelNameRegex = Regex("^[a-zA-Z][a-zA-Z0-9_ -]*$")

        /**
         * Matching is exact and case-sensitive, because List.contains compares strings with
         * equals. So "here" is rejected but "Here" is not.
         */
        private val prohibitedChannelNames = listOf("here", "channel")

        fun isChannelNameProhibited(name: String) = prohibitedChannelNames.contains(name)

        /**
         * Returns the message of the first failing rule, or null when the name passes, so the
         * order of the checks decides which message wins. Example: a two-character name fails the
         * length check before the regex is consulted. "here" passes the length, regex and blank
         * checks and is then caught by the prohibited list.
         */
        fun validateChannelName(name: String): String? =
            when {
                // String.length counts UTF-16 code units. The upper bound is checked first, so an
                // 81-character name reports too long even if it also breaks the regex.
                name.length > MAX_CHANNEL_NAME_LENGTH -> "Name is too long (max. $MAX_CHANNEL_NAME_LENGTH characters)"
                name.length < MIN_CHANNEL_NAME_LENGTH -> "Name should be at least $MIN_CHANNEL_NAME_LENGTH characters long"
                !name.matches(channelNameRegex) -> "Name should start with a letter and can contain only English letters, whitespace, digits, hyphens and underscores"
                name.isBlank() -> "Name cannot be blank"
                isChannelNameProhibited(name) -> "Name \"$name\" is prohibited"
                else -> null
            }

        /**
         * name only labels the message. With the default, a 251-character description yields
         * "Description is too long (max. 250 characters)". An empty description returns null
         * because there is no lower bound.
         */
        fun validateDescription(description: String, name: String = "Description"): String? =
            when {
                description.length > MAX_CHANNEL_DESCRIPTION_LENGTH -> "$name is too long (max. $MAX_CHANNEL_DESCRIPTION_LENGTH characters)"
                else -> null
            }

        /**
         * Public, unlike the channel limits above, so callers can read them directly. Neither
         * validator in this companion uses them.
         */
        const val MAX_MESSAGE_TEXT_LENGTH = 8192

        const val MAX_MESSAGE_DATA_LENGTH = 4096
    }
}
