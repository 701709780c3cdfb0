/*
 * Defines the profile right to edit a member's locations, without including any view right.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditMemberLocations : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.Locations.Edit"), "Edit locations",
    group = RightGroup.MemberLocations,
    touchesParentPd = true,
    projectFeature = null
),
    ProfileRight
{
    // Set to false so this right is declared not applicable to external users.
    override val applicableForExternalUser: Boolean = false
}
