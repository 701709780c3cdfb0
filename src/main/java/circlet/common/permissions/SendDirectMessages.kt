package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Profile right to write to a member directly; includes reading the conversation.
 */
object SendDirectMessages : RightImpl(
    RightType.Profile, UniqueRightCode("Profile.DirectMessages.SendMessages"),
    description = "Send direct messages",
    group = RightGroup.DirectMessages,
    includedRights = listOf(ViewDirectMessages),
    applicableForExternalUser = true
), ProfileRight
