package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile right to see why a member is absent; includes seeing the absences.
 */
object ViewAbsenceReason : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.Absences.ViewReason"),
    description = "View absence reasons",
    group = RightGroup.MemberAbsences,
    includedRights = listOf(ViewAbsences)
), ProfileRight
