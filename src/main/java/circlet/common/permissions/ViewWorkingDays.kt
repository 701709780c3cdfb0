/*
 * Declares the profile right for working days, titled "View working hours".
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewWorkingDays : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.WorkingDays.View"),
        "View working hours",
        null,
        RightGroup.MemberWorkingDays
), ProfileRight {
    /**
     * Overridden to false rather than passed to the constructor.
     */
    override val applicableForExternalUser = false
}
