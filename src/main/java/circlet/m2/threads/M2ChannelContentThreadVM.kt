package circlet.m2.threads

import circlet.client.api.M2ChannelContentInfo
import circlet.client.api.TD_MemberProfile
import circlet.common.PredefinedMention
import circlet.m2.ChannelsVm
import circlet.m2.channel.M2ChannelVm
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime

/**
 * The content of a thread channel, [preview] its message: a thread has neither threads nor pinned
 * messages of its own, and offers the mentions of its channel ([parentVm], when open).
 */
class M2ChannelContentThreadVM(
    val lifetime: Lifetime,
    val parentVm: M2ChannelVm?,
    val client: KCircletClient,
    val me: Ref<TD_MemberProfile>,
    val preview: M2ThreadPreviewVm,
    val channels: ChannelsVm
) : M2ChannelContentInfo {
    /**
     * Always false for a thread.
     */
    override val canHavePinnedMessages: Boolean
        get() = false

    /**
     * A thread cannot hold threads of its own.
     */
    override val canHaveThreads: Boolean
        get() = false

    /**
     * Null while the channel is not open or has no content info yet.
     */
    override fun predefinedMentions(resolver: RefResolver?): List<PredefinedMention>? =
        parentVm?.contentInfo?.value?.predefinedMentions(resolver)
}
