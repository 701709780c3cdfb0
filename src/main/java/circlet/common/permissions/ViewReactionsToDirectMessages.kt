/*
 * Declares the profile right for viewing reactions to direct messages.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Passes applicableForExternalUser = true directly and includes ViewDirectMessages.
 */
object ViewReactionsToDirectMessages : RightImpl(
        RightType.Profile,
        UniqueRightCode("Profile.DirectMessages.ViewReactions"),
        "View reactions to direct messages",
        null,
        RightGroup.DirectMessages,
        applicableForExternalUser = true,
        includedRights = listOf(ViewDirectMessages)
), ProfileRight
