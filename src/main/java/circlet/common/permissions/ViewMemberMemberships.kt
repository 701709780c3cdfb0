/*
 * Declares the profile right for viewing memberships, grouped under MemberTeams.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewMemberMemberships : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.Memberships.View"),
        "View memberships",
        null,
        RightGroup.MemberTeams
), ProfileRight {
    /**
     * Set to false by override; the constructor call does not pass it.
     */
    override val applicableForExternalUser = false
}
