/*
 * Holds the serializable payload of a shared channel and answers the channel content, contact and
 * project interfaces from it, always allowing threads and pinned messages and reporting the shared
 * channel type.
 */
package circlet.client.api

import circlet.common.Mention
import circlet.common.PredefinedMention
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class M2SharedChannelContent(
    val name: String,
    val group: String,
    val access: M2.Access,
    val description: String,
    val iconId: String?,
    override val notificationDefaults: ChannelSpecificDefaults,
    val teams: List<Ref<TD_Team>>?,
    val canEdit: Boolean?,
    val project: Ref<PR_Project>?
) : M2ChannelContentInfo, M2ChannelContactInfo, M2ChannelProjectInfo {
    override val canHaveThreads: Boolean
        get() = true
    override val canHavePinnedMessages: Boolean
        get() = true

    override fun channelType(): ChannelTypeShared = ChannelTypeShared()

    override fun name(context: ContactInfoContext): String? {
        // With a prefix requested, a channel named general renders as #general, and otherwise as
        // the bare name.
        return (if (context.withPrefix) "#" else "") + name
    }

    /**
     * The resolver is not used, so every shared channel offers the same two mentions.
     */
    override fun predefinedMentions(resolver: RefResolver?): List<PredefinedMention>? =
        listOf(Mention.HERE, Mention.CHANNEL)

    override fun relatedProject(resolver: RefResolver?): Ref<PR_Project>? = project
}
