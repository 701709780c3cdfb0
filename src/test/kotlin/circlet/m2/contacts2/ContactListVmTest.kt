/*
 * Checks alice's ContactListVm from the workspace's ChatVm: the order of contacts after new
 * messages, filtering by the selected group, and unread status between two members. The first test
 * uses the class-wide fixture. The second builds its own alice and a bob on her server, so its
 * messages never reach the shared one.
 */
package circlet.m2.contacts2

import circlet.client.api.impl.m2
import circlet.m2.ChatFixture
import circlet.m2.chatContactsArena
import circlet.m2.eventually
import circlet.platform.client.resolve
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ContactListVmTest {
    private val chat = ChatFixture()

    @AfterAll
    fun stop() = chat.close()

    /**
     * Keys of the shown contacts; a list that has not loaded yet gives an empty list.
     */
    private fun ContactListVm.names() = contacts.value.orEmpty().map { it.key }

    @Test
    fun `the contact list shows the contacts of the chosen group, newest first`() = chat.onUi {
        val list = chat.workspace.chatVm.contactList
        // Groups keyed by id; getValue below throws if there is no threads or direct group.
        val groups = list.groupsVm.groupSet.value!!.associateBy { it.id }
        eventually { list.contacts.value != null }

        val m2 = chat.client.api.m2()
        m2.sendMessage("leads", "first")
        // The thread is started on the message just sent to random, and its own contact key is
        // read from the thread record.
        val thread = m2.startThread(m2.sendMessage("random", "second")!!.resolve().id)
        val threadKey = thread.resolve().contact.key
        // The thread's own contact comes in after the messages' channels.
        eventually { list.names().take(2) == listOf("random", "leads") && list.names().drop(2).toSet() == setOf("general", threadKey) }

        // Changing selectedGroup is asserted at once, without eventually: the threads group shows
        // only the thread, and the direct group shows nothing.
        list.selectedGroup.value = groups.getValue("threads")
        assertEquals(listOf(threadKey), list.names())
        list.selectedGroup.value = groups.getValue("direct")
        assertEquals(emptyList<String>(), list.names())
    }

    @Test
    fun `bob's message in general is unread for alice until she reads all`() = ChatFixture().use { alice ->
        ChatFixture("bob", alice.server).use { bob ->
            val list = alice.onUi { alice.workspace.chatVm.contactList }
            fun general() = list.contacts.value.orEmpty().firstOrNull { it.key == "general" }
            bob.onUi { bob.client.api.m2().sendMessage("general", "news") }
            alice.onUi {
                eventually { general()?.unreadStatus?.unread == true }
                // After readAll, general's unreadStatus must become null, not merely drop to zero.
                alice.workspace.chatVm.readAll()
                eventually { general()?.let { it.unreadStatus == null } == true }
            }
            // The server has it read too: the next message counts from one again.
            bob.onUi { bob.client.api.m2().sendMessage("general", "more news") }
            // The counter is 1, not 2, because the first message was already marked read on the
            // server.
            alice.onUi { eventually { general()?.unreadStatus?.counter == 1 } }
            // In bob's own contacts arena, general has no unread status, since bob sent both
            // messages.
            bob.onUi { assertNull(bob.client.chatContactsArena(bob.me.id, "test").records().single { it.key == "general" }.unreadStatus) }
        }
    }
}
