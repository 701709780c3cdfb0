/*
 * Decides whether a chat contact is shown in a list filtered by channel type. A thread contact can
 * borrow from its parent. When it is absorbed, the parent's record supplies the draft, pin, unread
 * and resolved state. When absorbingParent is true, the parent's channel type is the one tested.
 */
package circlet.m2.contacts2

import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.platform.client.resolve

data class ContactTypesFilter(val types: Set<String>, val hiddenResolvedChannelTypes: Set<String>) :
    ContactFilter {
    override fun filter(contact: ChatContactRecord, opened: Boolean): Boolean {
        val details = contact.details
        val effectiveContact =
            if (details is ChatContactDetails.Thread && details.absorbed) details.parent.resolve() else contact
        val effectiveChannelType =
            if (details is ChatContactDetails.Thread && details.absorbingParent == true) details.parent.resolve().channelType
            else contact.channelType
        if (types.contains(effectiveChannelType)) {
            // The contact is hidden only if every condition holds. For example, a resolved,
            // unpinned contact with no draft and no unread messages, not opened, whose type is in
            // both sets, is hidden.
            val isFiltered =
                hiddenResolvedChannelTypes.contains(effectiveChannelType) &&
                        effectiveContact.details.resolved() &&
                        effectiveContact.draft.isNullOrBlank() &&
                        !effectiveContact.pinned &&
                        effectiveContact.unreadStatus?.unread != true &&
                        !opened
            return !isFiltered
        }
        return false
    }
}
