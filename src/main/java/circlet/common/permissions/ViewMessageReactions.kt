package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

import runtime.featureFlags.FeatureFlag

/**
 * Channel right; includedRights lists ViewMessages, which is gated by the same flag.
 */
object ViewMessageReactions : RightImpl(
        RightType.Channel,
        UniqueRightCode("Channel.ViewMessageReactions"),
        "View message reactions",
        null,
        RightGroup.Channels,
        includedRights = listOf(ViewMessages)
), ChannelRight {
    /**
     * Gated by APP_AUTH_IN_CHAT, the same flag as ViewMessages.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.APP_AUTH_IN_CHAT
}
