/*
 * Defines the profile right for viewing and removing application consents, passing no included
 * rights and setting touchesParentPd.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditOAuthConsents : RightImpl(
    RightType.Profile,
    UniqueRightCode("Profile.ApplicationConsents.Edit"),
    "View and remove application consents",
    group = RightGroup.MemberConsents,
    touchesParentPd = true,
    projectFeature = null
),
    ProfileRight
