package circlet.settings

import circlet.client.api.Navigator
import circlet.client.api.chat.ChatContactRecord
import circlet.gotoEverything.GotoItemDetailsWithLocation
import runtime.routing.Location

/**
 * A link to the chat of [contact], as a go-to item leads to it.
 */
class SimpleContactEntityLink(val contact: ChatContactRecord) : GotoItemDetailsWithLocation {
    /**
     * Computed on every read from the contact's key alone.
     */
    override val location: Location get() = Navigator.im.chat(contact.key)
}
