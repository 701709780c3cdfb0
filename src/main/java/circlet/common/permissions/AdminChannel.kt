package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Channel right to rename, archive, restore and delete a channel.
 */
object AdminChannel : RightImpl(
    RightType.Channel, UniqueRightCode("Channel.Admin"),
    description = "Administer channel",
    group = RightGroup.Channels,
    includedRights = listOf(UpdateChannelInfo),
    appliesToChildren = false
), ChannelRight
