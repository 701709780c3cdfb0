package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile-scoped right; ViewProfile lists it in includedRights, so both travel together.
 */
object ViewLanguages : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.Languages.View"),
        "View languages",
        null,
        RightGroup.MemberLanguages
), ProfileRight
