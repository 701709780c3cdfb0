package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Channel right to add members and teams to a channel.
 */
object AddMembersOrTeamsToChannel : RightImpl(
    RightType.Channel, UniqueRightCode("Channel.AddMembersOrTeams"),
    description = "Add members and teams",
    group = RightGroup.Channels,
    includedRights = listOf(ViewChannelParticipants),
    appliesToChildren = false
), ChannelRight
