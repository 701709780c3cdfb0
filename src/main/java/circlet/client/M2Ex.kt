/*
 * Wraps an M2 client so that callers holding a raw channel id string can run channel operations
 * without building identifiers themselves. Each String overload converts the id through
 * getIdentifier into a ChannelIdentifier.Id and hands it to the inherited M2 method of the same
 * name, which Kotlin delegation sends to the wrapped m2. The only state is that wrapped instance,
 * so the calls need no particular order. Invite is the exception: it is overridden rather than
 * added, and both invite forms go through invite2.
 */
package circlet.client

import circlet.client.api.AttachmentIn
import circlet.client.api.CPrincipal
import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChannelInfoAttachment
import circlet.client.api.ChatHistoryRange
import circlet.client.api.ChatMessageIdentifier
import circlet.client.api.LoadDirection
import circlet.client.api.M2
import circlet.client.api.M2ChannelRecord
import circlet.client.api.MessagesRangePosition
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.client.api.mc.ChatMessage
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

// Forwards every M2 call to the wrapped instance and adds overloads that take plain channel ids
class M2Ex(private val m2: M2) : M2 by m2 {

    /**
     * The inner call cannot recurse into this overload, because its first argument is a
     * ChannelIdentifier.Id rather than a String, so it resolves to the delegated M2 member.
     */
    suspend fun updateDescription(sharedChannel: String, description: String) = updateDescription(getIdentifier(sharedChannel), description)

    suspend fun archiveChannel(channelId: String) = archiveChannel(getIdentifier(channelId))

    suspend fun restoreArchivedChannel(channelId: String) = restoreArchivedChannel(getIdentifier(channelId))

    suspend fun deleteChannel(channelId: String) = deleteChannel(getIdentifier(channelId))

    suspend fun renameChannel(channel: String, name: String) = renameChannel(getIdentifier(channel), name)

    suspend fun changeChannelIcon(channel: String, icon: String?) = changeChannelIcon(getIdentifier(channel), icon)

    suspend fun updateConversationSubject(channelId: String, subject: String) = updateConversationSubject(getIdentifier(channelId), subject)

    suspend fun convertConversationToPrivateChannel(channelId: String, channelName: String): Ref<M2ChannelRecord> = convertConversationToPrivateChannel(getIdentifier(channelId), channelName)

    /**
     * salt defaults to null and is passed through unchanged, along with the batch paging info and
     * query.
     */
    suspend fun subscribers2(batchInfo: BatchInfo, query: String, channelId: String, salt: Int? = null): Batch<Ref<TD_MemberProfile>> =
        subscribers2(batchInfo, query, getIdentifier(channelId), salt)

    suspend fun teamSubscribers(batchInfo: BatchInfo, query: String, channel: String): Batch<Ref<TD_Team>> = teamSubscribers(batchInfo, query, getIdentifier(channel))

    /**
     * Because this overrides the M2 invite, a String-channel invite never reaches m2.invite and
     * becomes invite2 with an Id identifier instead; this also applies when an M2Ex is held
     * through an M2-typed reference.
     */
    override suspend fun invite(channel: String, members: List<String>) = invite2(getIdentifier(channel), members)

    /**
     * Gives the same invite2 route to callers that already hold a ChannelIdentifier of any kind.
     */
    suspend fun invite(channel: ChannelIdentifier, members: List<String>) = invite2(channel, members)

    suspend fun channelAdmin(channel: String): CPrincipal? = channelAdmin(getIdentifier(channel))

    suspend fun deleteMessage(channel: String, id: ChatMessageIdentifier) = deleteMessage(getIdentifier(channel), id)

    /**
     * Null for attachments, unfurlLinks and resolveNames is forwarded as is, so their handling is
     * left to the wrapped m2.
     */
    suspend fun alterMessage(
        channel: String,
        message: ChatMessageIdentifier,
        content: ChatMessage,
        attachments: List<AttachmentIn>? = null,
        unfurlLinks: Boolean? = null,
        resolveNames: Boolean? = null
    ) = alterMessage(
        getIdentifier(channel), message, content,
        attachments,
        unfurlLinks, resolveNames
    )

    /**
     * The member string is taken as a profile id and wrapped in ProfileIdentifier.Id.
     */
    suspend fun remove(channel: String, member: String) = remove(getIdentifier(channel), ProfileIdentifier.Id(member))

    suspend fun inviteTeam(channel: String, team: String) = inviteTeam(getIdentifier(channel), team)

    suspend fun removeTeam(channel: String, team: String) = removeTeam(getIdentifier(channel), team)

    /**
     * The id string is treated as an internal message id, for example pinMessage("c1", "m7", true)
     * pins ChatMessageIdentifier.InternalId("m7") in ChannelIdentifier.Id("c1").
     */
    suspend fun pinMessage(channel: String, id: String, pin: Boolean) = pinMessage(getIdentifier(channel), ChatMessageIdentifier.InternalId(id), pin)

    suspend fun range2(channel: String, position: MessagesRangePosition, limit: Int): ChatHistoryRange = range2(getIdentifier(channel), position, limit)

    suspend fun load3(channel: String, from: KotlinXDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange =
        load3(getIdentifier(channel), from, limit, direction)

    suspend fun attachments(channel: String, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> = attachments(getIdentifier(channel), batchInfo)

    suspend fun images(channel: String, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> = images(getIdentifier(channel), batchInfo)

    suspend fun files(channel: String, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> = files(getIdentifier(channel), batchInfo)

    suspend fun videos(channel: String, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> = videos(getIdentifier(channel), batchInfo)

    suspend fun links(channel: String, batchInfo: BatchInfo): Batch<ChannelInfoAttachment> = links(getIdentifier(channel), batchInfo)

    /**
     * Both strings are wrapped as ids: the channel as ChannelIdentifier.Id and the project as
     * ProjectIdentifier.Id.
     */
    suspend fun connectChannelWithProject(channelId: String, projectId: String) =
        connectChannelWithProject(getIdentifier(channelId), ProjectIdentifier.Id(projectId))

    /**
     * Wraps the string as given, so every String overload here addresses channels through the Id
     * form of ChannelIdentifier.
     */
    private fun getIdentifier(identifier: String): ChannelIdentifier.Id {
        return ChannelIdentifier.Id(identifier)
    }
}
