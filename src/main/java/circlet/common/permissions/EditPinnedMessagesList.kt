package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Channel right to pin and unpin messages; includes reading them.
 */
object EditPinnedMessagesList : RightImpl(
    RightType.Channel, UniqueRightCode("Channel.EditPinnedMessagesList"),
    description = "Pin or unpin messages",
    group = RightGroup.Channels,
    includedRights = listOf(ViewMessages),
    appliesToChildren = false
), ChannelRight
