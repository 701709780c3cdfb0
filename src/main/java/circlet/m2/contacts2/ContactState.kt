package circlet.m2.contacts2

import circlet.client.api.chat.ChatContactRecord
import runtime.reactive.Maybe

/**
 * The contact open in the chat: what was asked for ([request]) and, once looked up, the contact
 * ([result]; Just(null) when there is none of that key).
 */
data class ContactState(
    val result: Maybe<ChatContactRecord?>,
    val request: ContactStateRequest,
    val selectionMethod: ContactSelectionMethod
) {
    companion object {
        /**
         * Nothing asked for and nothing looked up: result is None, not Just(null).
         */
        fun empty(): ContactState = ContactState(Maybe.None, ContactStateRequest.none(), ContactSelectionMethod.OTHER)
    }
}
