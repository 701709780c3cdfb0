/*
 * Defines default behaviour for message content types: each method either answers a chat
 * capability question or derives a sender, link, thread or external id, and implementers may
 * override any of them.
 */
package circlet.client.api

import circlet.platform.api.RefResolver
import runtime.routing.Location

/**
 * The default bodies ignore their parameters, so this suppression silences those warnings.
 */
@Suppress("UNUSED_PARAMETER")
interface M2ItemContentDetails {
    fun skipInChat(isMessengerMode: Boolean = true): Boolean = false

    fun canStartThread(): Boolean = true

    fun canAddReaction(): Boolean = true

    fun canEdit(): Boolean = false

    fun canCopyLink(): Boolean = true

    fun canDelete(): Boolean = false

    fun canQuote(): Boolean = true

    fun canSkipSender(): Boolean = false

    fun canPin(): Boolean = true

    fun senderFromContent(resolver: RefResolver?): TD_MemberProfile? = null

    fun linkFromContent(resolver: RefResolver?): Location? = null

    fun customThread(resolver: RefResolver?): CustomThread? = null

    fun customExtId(): String? = null
}
