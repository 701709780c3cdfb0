/*
 * Declares the profile right "Profile.Locations.View" in the MemberLocations group.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewMemberLocations : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.Locations.View"),
        "View locations",
        null,
        RightGroup.MemberLocations
), ProfileRight {
    /**
     * Overridden to false, as in ViewMemberLocationMapPoints.
     */
    override val applicableForExternalUser = false
}
