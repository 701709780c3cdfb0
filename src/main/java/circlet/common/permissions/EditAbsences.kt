/*
 * Defines the profile right to update absences, listing ViewAbsences and ViewAbsenceReason as
 * included rights, with no project feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditAbsences : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.Absences.Edit"), "Update absences",
    group = RightGroup.MemberAbsences,
    touchesParentPd = true,
    includedRights = listOf(ViewAbsences, ViewAbsenceReason),
    projectFeature = null
),
    ProfileRight
{
    // Overridden to false, so this right is declared not applicable to external users.
    override val applicableForExternalUser: Boolean = false
}
