/*
 * Declares a profile-scoped right to read direct messages, the only right here that sets
 * applicableForExternalUser to true.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewDirectMessages : RightImpl(
    RightType.Profile,
    UniqueRightCode("Profile.DirectMessages.ReadMessages"),
    description = "View direct messages",
    group = RightGroup.DirectMessages,
    applicableForExternalUser = true,
    appliesToChildren = false,
    projectFeature = null
), ProfileRight
