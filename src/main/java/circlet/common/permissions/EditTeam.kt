package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Team right to change a team and its memberships; granted per team or globally.
 */
object EditTeam : RightImpl(
    RightType.Team, UniqueRightCode("Team.Edit"),
    description = "Update teams",
    group = RightGroup.Teams,
    includedRights = listOf(ViewTeams)
), TeamRight
