/*
 * Defines the profile right to manage authentication sessions, passing no included rights and
 * setting touchesParentPd.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditAuthenticationSessions : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.AuthenticationSessions.Edit"), "Manage authentication sessions",
    group = RightGroup.MemberAuthSessions,
    touchesParentPd = true,
    projectFeature = null
),
    ProfileRight
