package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile right with no included rights; granting it implies no view right.
 */
object EditAuthenticationSessions : RightImpl<ProfileRight>(
    RightType.Profile, UniqueRightCode("Profile.AuthenticationSessions.Edit"), "Manage authentication sessions",
    groupUiName = RightGroup.MemberAuthSessions,
    touchesParentPd = true,
    requiredFeature = null
),
    ProfileRight
