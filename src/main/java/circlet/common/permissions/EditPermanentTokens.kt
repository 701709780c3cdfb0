/*
 * Defines the profile right to manage permanent tokens, with no included rights and no project
 * feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditPermanentTokens : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.PermanentTokens.Edit"), "Manage permanent tokens",
    group = RightGroup.MemberPermanentTokens,
    touchesParentPd = true,
    projectFeature = null
),
    ProfileRight
