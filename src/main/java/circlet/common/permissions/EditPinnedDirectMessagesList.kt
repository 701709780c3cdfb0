package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Passes applicableForExternalUser = true explicitly, so external users can hold it; it also
 * includes ViewDirectMessages.
 */
object EditPinnedDirectMessagesList : RightImpl<ProfileRight>(
    RightType.Profile, UniqueRightCode("Profile.DirectMessages.EditPinnedMessagesList"), "Pin or unpin direct messages",
    groupUiName = RightGroup.DirectMessages,
    includedRights = listOf(ViewDirectMessages),
    applicableForExternalUser = true,
    touchesParentPd = true,
    requiredFeature = null
),
    ProfileRight
