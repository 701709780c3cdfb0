package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Display name says view and remove, but no view right is included.
 */
object EditOAuthConsents : RightImpl<ProfileRight>(
    RightType.Profile,
    UniqueRightCode("Profile.ApplicationConsents.Edit"),
    "View and remove application consents",
    groupUiName = RightGroup.MemberConsents,
    touchesParentPd = true,
    requiredFeature = null
),
    ProfileRight
