package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile right with no included rights and no feature requirement.
 */
object EditPermanentTokens : RightImpl<ProfileRight>(
    RightType.Profile, UniqueRightCode("Profile.PermanentTokens.Edit"), "Manage permanent tokens",
    groupUiName = RightGroup.MemberPermanentTokens,
    touchesParentPd = true,
    requiredFeature = null
),
    ProfileRight
