package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Channel right to change the description and icon of a channel.
 */
object UpdateChannelInfo : RightImpl(
    RightType.Channel, UniqueRightCode("Channel.UpdateInfo"),
    description = "Update channel info",
    group = RightGroup.Channels,
    includedRights = listOf(ViewChannel),
    appliesToChildren = false
), ChannelRight
