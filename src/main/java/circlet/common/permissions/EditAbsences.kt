package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile right; includes ViewAbsences and ViewAbsenceReason, so editing absences grants reading
 * their reasons.
 */
object EditAbsences : RightImpl<ProfileRight>(
    RightType.Profile, UniqueRightCode("Profile.Absences.Edit"), "Update absences",
    groupUiName = RightGroup.MemberAbsences,
    touchesParentPd = true,
    includedRights = listOf(ViewAbsences, ViewAbsenceReason),
    requiredFeature = null
),
    ProfileRight
{
    // Overridden to false, so external users never receive this right.
    override val applicableForExternalUser: Boolean = false
}
