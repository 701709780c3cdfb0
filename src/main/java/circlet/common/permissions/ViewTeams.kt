/*
 * Declares the global right for viewing teams, marked isOwnersOnly.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewTeams : RightImpl(
        RightType.Global,
        UniqueRightCode("Team.View"),
        "View teams",
        null,
        RightGroup.Teams,
        isOwnersOnly = true
), GlobalRight
