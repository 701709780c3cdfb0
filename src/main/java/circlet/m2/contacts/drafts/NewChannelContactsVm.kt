/*
 * Builds new-channel contact entries on top of a chat contacts arena and a persisted list of
 * contact modifications. Both load asynchronously on the ui dispatcher and are bound to the
 * lifetime. Once both are ready, init replays the stored records into the arena. newContact waits
 * for the same two values, so callers suspend until loading has finished.
 */
package circlet.m2.contacts.drafts

import circlet.client.api.ContactInfoContext
import circlet.client.api.chat.ChatContactRecord
import circlet.m2.chatContactsArena
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient
import circlet.platform.client.modifications.ModificationsListPersistence
import circlet.platform.client.modifications.arenaRecordsModificationPersistence
import kotlinx.coroutines.Deferred
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.async
import libraries.coroutines.extra.launch
import runtime.ui

public class NewChannelContactsVm(
    public val lifetime: Lifetime,
    public val client: KCircletClient,
    public val me: String
) {
    private val contactsArena: Deferred<ClientArena> = async(lifetime, ui) { client.chatContactsArena(me, "NewChannel") }

    private val contactPersistence: Deferred<ModificationsListPersistence<ChatContactRecord>> =
        async(lifetime, ui) { chatContactsPersistence(client) }

    private val contactInfoContext = ContactInfoContext(client.arena, me)

    public companion object {
        // The companion function uses this key so that other code can open the same stored list
        // without an instance.
        private const val CONTACTS_PERSISTENCE_KEY = "NewChannelContactsVm"

        public suspend fun chatContactsPersistence(client: KCircletClient): ModificationsListPersistence<ChatContactRecord> =
            arenaRecordsModificationPersistence(CONTACTS_PERSISTENCE_KEY, client)
    }

    init {
        // Replays persisted contact drafts into the arena, oldest last message first
        launch(lifetime, ui) {
            val arena = contactsArena.await()
            val persistence = contactPersistence.await()
            persistence.restore()
                .sortedBy { it.entry.lastMessage?.time ?: 0L }
                .forEach { arena.applyOptimisticUpdate(it.entry) }
        }
    }

    /**
     * Each contact receives the same shared arena, persistence and contact info context.
     */
    public suspend fun newContact(data: ChatContactRecord): NewChannelContact {
        return NewChannelContact(
            data,
            contactInfoContext,
            contactsArena.await(),
            contactPersistence.await(),
        )
    }
}
