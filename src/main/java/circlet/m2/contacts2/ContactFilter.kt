package circlet.m2.contacts2

import circlet.client.api.chat.ChatContactRecord

/**
 * Which contacts a group of the contact list shows; [opened] for the contact open right now.
 */
interface ContactFilter {
    /**
     * [opened] is false unless the caller passes it.
     */
    fun filter(contact: ChatContactRecord, opened: Boolean = false): Boolean
}
