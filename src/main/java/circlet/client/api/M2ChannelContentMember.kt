package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * What a direct chat adds to its contact: the other [member] (the member themselves in a chat
 * with oneself).
 */
@ApiSerializable
data class M2ChannelContentMember(
    val member: Ref<TD_MemberProfile>,
    override val notificationDefaults: ChannelSpecificDefaults? = null
) : M2ChannelContactInfo {
    /**
     * A direct chat always reports the P2P channel type.
     */
    override fun channelType(): ChannelTypeP2P = ChannelTypeP2P()

    /**
     * The contact's name is the other member's English full name, resolved through the arena of
     * the context.
     */
    override fun name(context: ContactInfoContext): String? = member.resolveWith(context.arena).englishFullName()
}
