/*
 * Defines the profile right to pin or unpin direct messages; it includes ViewDirectMessages and
 * explicitly passes applicableForExternalUser = true.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditPinnedDirectMessagesList : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.DirectMessages.EditPinnedMessagesList"), "Pin or unpin direct messages",
    group = RightGroup.DirectMessages,
    includedRights = listOf(ViewDirectMessages),
    applicableForExternalUser = true,
    touchesParentPd = true,
    projectFeature = null
),
    ProfileRight
