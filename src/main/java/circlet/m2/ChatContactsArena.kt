package circlet.m2

import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.chat.M2UnreadStatus
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient

/**
 * The arena of the chat contacts; a contact has the id of its channel.
 */
internal const val CHAT_CONTACTS_ARENA = "ChatContacts"

/**
 * The chat contacts arena, typed: it holds only ChatContactRecords.
 */
class ChatContactsArena(private val arena: ClientArena) : ClientArena by arena {
    /**
     * Narrows the delegate's records by type: a record that is not a ChatContactRecord is left out
     * rather than failing a cast. records() narrows this further to contacts that are not
     * archived.
     */
    override fun allRecords(): List<ChatContactRecord> = arena.allRecords().filterIsInstance<ChatContactRecord>()

    /**
     * The contacts that are not archived.
     */
    fun records(): List<ChatContactRecord> = allRecords().filter { !it.archived }
}

/**
 * The contacts of [me], loaded whole and kept up to date by the server. [tag] names who asks.
 */
suspend fun KCircletClient.chatContactsArena(me: String, tag: String): ChatContactsArena =
    ChatContactsArena(arena.lookupArena(CHAT_CONTACTS_ARENA, loadFully = true, mark = "$tag:$me"))

/**
 * The arena with [me]'s overall unread state (an M2UnreadStatus of id [me]), loaded whole.
 */
suspend fun KCircletClient.chatUnreadStatusArena(me: String): ClientArena =
    arena.lookupArena(M2UnreadStatus.ARENA_ID, loadFully = true, mark = "unreadStatus:$me")
