package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile right to see a member's absences.
 */
object ViewAbsences : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.Absences.View"),
    description = "View absences",
    group = RightGroup.MemberAbsences
), ProfileRight
