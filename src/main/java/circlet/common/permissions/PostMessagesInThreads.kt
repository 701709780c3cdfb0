/*
 * Declares the channel right for posting in threads as a singleton; unlike PostMessages it lists
 * no included rights, but it uses the same feature flag.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object PostMessagesInThreads :
    RightImpl(
        RightType.Channel,
        uniqueRightCode = UniqueRightCode("Channel.PostMessagesInThreads"),
        "Post messages in threads",
        group = RightGroup.Channels,
        isManager = true,
        tier2Rights = null
    ),
    ChannelRight {
    override val featureFlag: FeatureFlag = AppFeatureFlag.APP_AUTH_IN_CHAT
}
