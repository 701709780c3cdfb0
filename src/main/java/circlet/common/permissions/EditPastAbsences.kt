package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Includes EditAbsences, which in turn grants ViewAbsences and ViewAbsenceReason.
 */
object EditPastAbsences : RightImpl<ProfileRight>(
    RightType.Profile, UniqueRightCode("Profile.Absences.EditPast"), "Manage historical absences",
    groupUiName = RightGroup.MemberAbsences,
    includedRights = listOf(EditAbsences),
    touchesParentPd = true,
    requiredFeature = null
),
    ProfileRight
{
    // Overridden to false, so external users cannot edit past absences.
    override val applicableForExternalUser: Boolean = false
}
