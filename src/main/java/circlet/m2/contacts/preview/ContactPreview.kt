package circlet.m2.contacts.preview

import circlet.client.api.ContactInfoContext
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.content

/**
 * How a contact shows in lists: its name, in bold while something in it is unread, and below it,
 * when asked for, its last message.
 */
class ContactPreview(val firstLine: List<RichStringItem>, val secondLine: List<RichStringItem>) {
    companion object {
        fun fromContactRecord(record: ChatContactRecord, context: ContactInfoContext, withLastMessage: Boolean): ContactPreview {
            // A missing unread status counts as read.
            val unread = record.unreadStatus?.unread == true
            val name = RichStringItem.Text(record.details.name(context), unread, false)
            // The second line is empty without withLastMessage or without a last message.
            val lastMessage = record.lastMessage?.takeIf { withLastMessage }?.let { RichStringItem.Text(it.content(), false, true) }
            return ContactPreview(listOf(name), listOfNotNull(lastMessage))
        }
    }
}
