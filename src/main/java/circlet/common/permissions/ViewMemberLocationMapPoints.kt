/*
 * Declares the profile right for member location map points.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewMemberLocationMapPoints : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.Locations.Map.View"),
        "View location map points",
        null,
        RightGroup.MemberLocations
), ProfileRight {
    /**
     * Set to false by override, not by a constructor argument.
     */
    override val applicableForExternalUser = false
}
