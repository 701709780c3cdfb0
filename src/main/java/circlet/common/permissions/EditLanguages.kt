/*
 * Defines the profile right to update a member's languages, including ViewLanguages and setting
 * touchesParentPd.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditLanguages : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.Languages.Edit"), "Update languages",
    group = RightGroup.MemberLanguages,
    includedRights = listOf(ViewLanguages),
    touchesParentPd = true,
    projectFeature = null
),
    ProfileRight
