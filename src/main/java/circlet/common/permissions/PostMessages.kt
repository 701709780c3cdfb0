/*
 * Declares the channel right for posting messages as a singleton that combines the RightImpl
 * settings with the ChannelRight contract.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

/**
 * Lists PostMessagesInThreads as its only included right and leaves tier2Rights null.
 */
object PostMessages :
    RightImpl(
        RightType.Channel,
        uniqueRightCode = UniqueRightCode("Channel.PostMessages"),
        "Post messages",
        group = RightGroup.Channels,
        isManager = true,
        includedRights = listOf(PostMessagesInThreads),
        tier2Rights = null
    ),
    ChannelRight {
    override val featureFlag: FeatureFlag = AppFeatureFlag.APP_AUTH_IN_CHAT
}
