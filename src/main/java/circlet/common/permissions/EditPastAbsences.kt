/*
 * Defines the profile right to manage historical absences, which lists EditAbsences as an included
 * right.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditPastAbsences : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.Absences.EditPast"), "Manage historical absences",
    group = RightGroup.MemberAbsences,
    includedRights = listOf(EditAbsences),
    touchesParentPd = true,
    projectFeature = null
),
    ProfileRight
{
    // Overridden to false, as in EditAbsences, so this right is declared not applicable to
    // external users.
    override val applicableForExternalUser: Boolean = false
}
