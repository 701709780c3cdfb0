/*
 * Declares a channel-scoped right to view channel info that does not apply to children.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object ViewChannel : RightImpl(
    RightType.Channel, UniqueRightCode("Channel.ViewChannel"),
    description = "View channel info",
    group = RightGroup.Channels,
    appliesToChildren = false,
    projectFeature = null
), ChannelRight {
    /**
     * Ties this right to the APP_AUTH_IN_CHAT flag, the same flag ViewChannelParticipants uses.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.APP_AUTH_IN_CHAT
}
