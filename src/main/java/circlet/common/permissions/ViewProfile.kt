/*
 * Declares the profile right for viewing member profiles.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * includedRights lists ViewLanguages, another profile right.
 */
object ViewProfile : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.View"),
        "View member profiles",
        null,
        RightGroup.Members,
        includedRights = listOf(ViewLanguages)
), ProfileRight
