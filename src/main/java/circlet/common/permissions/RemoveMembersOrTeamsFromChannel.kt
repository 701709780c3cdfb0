package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Channel right to remove members and teams from a channel.
 */
object RemoveMembersOrTeamsFromChannel : RightImpl(
    RightType.Channel, UniqueRightCode("Channel.RemoveMembersOrTeams"),
    description = "Remove members and teams",
    group = RightGroup.Channels,
    includedRights = listOf(ViewChannelParticipants),
    appliesToChildren = false
), ChannelRight
