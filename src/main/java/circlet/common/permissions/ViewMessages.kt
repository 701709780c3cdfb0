/*
 * Declares the channel right for viewing messages, tied to the APP_AUTH_IN_CHAT flag like
 * ViewMessageReactions.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

import runtime.featureFlags.FeatureFlag

/**
 * Channel right that ViewMessageReactions lists in includedRights.
 */
object ViewMessages : RightImpl(
        RightType.Channel,
        UniqueRightCode("Channel.ViewMessages"),
        "View messages",
        null,
        RightGroup.Channels
), ChannelRight {
    /**
     * Same flag as ViewMessageReactions, which includes this right.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.APP_AUTH_IN_CHAT
}
