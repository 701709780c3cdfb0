/*
 * Describes a private conversation channel by its id, optional subject and member references. It
 * reports that pinned messages and threads are allowed and that the channel type is a
 * conversation.
 */
package circlet.client.api

import circlet.common.Mention
import circlet.common.PredefinedMention
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class M2PrivateConversationChannelContent(
    val channelId: String,
    val subject: String?,
    val members: List<Ref<TD_MemberProfile>>,
    override val notificationDefaults: ChannelSpecificDefaults? = null
) : M2ChannelContentInfo, M2ChannelContactInfo {

    override val canHavePinnedMessages: Boolean
        get() = true

    override val canHaveThreads: Boolean
        get() = true

    override fun channelType(): ChannelTypeConversation = ChannelTypeConversation()

    /**
     * A subject of null, empty or only spaces such as "  " is skipped, and the name is built from
     * the members instead.
     */
    override fun name(context: ContactInfoContext) = subject?.takeIf { it.isNotBlank() } ?: conversationName(members, context)

    /**
     * The resolver is not consulted, so every conversation offers the same two mentions, HERE and
     * CHANNEL.
     */
    override fun predefinedMentions(resolver: RefResolver?): List<PredefinedMention>? {
        return listOf(Mention.HERE, Mention.CHANNEL)
    }
}
