package circlet.m2.channel

import circlet.client.api.chat.ChatContactRecord
import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty

/**
 * The message being written to [contact], not sent yet; it starts from the draft the server keeps.
 */
class M2DraftContainer(val contact: ChatContactRecord) {
    /**
     * Starts from the server's draft; no draft gives an empty text.
     */
    val text: MutableProperty<String> = mutableProperty(contact.draft.orEmpty())
}
