package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile right that includes ViewLanguages, so editing languages always grants viewing them.
 */
object EditLanguages : RightImpl<ProfileRight>(
    RightType.Profile, UniqueRightCode("Profile.Languages.Edit"), "Update languages",
    groupUiName = RightGroup.MemberLanguages,
    includedRights = listOf(ViewLanguages),
    touchesParentPd = true,
    requiredFeature = null
),
    ProfileRight
