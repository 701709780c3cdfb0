/*
 * Declares a channel right to view channel participants, listing ViewChannel as its included
 * right.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object ViewChannelParticipants : RightImpl(
    RightType.Channel, UniqueRightCode("Channel.ViewChannelParticipants"), description = "View channel participants",
    group = RightGroup.Channels,
    appliesToChildren = false,
    includedRights = listOf(ViewChannel),
    projectFeature = null
), ChannelRight {
    /**
     * Shares the APP_AUTH_IN_CHAT flag with ViewChannel, the right it includes, so both are bound
     * to the same flag.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.APP_AUTH_IN_CHAT
}
