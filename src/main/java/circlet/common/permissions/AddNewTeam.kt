package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to create teams.
 */
object AddNewTeam : RightImpl(
    RightType.Global, UniqueRightCode("Team.Create"),
    description = "Create teams",
    group = RightGroup.Teams,
    includedRights = listOf(ViewTeams)
), GlobalRight
