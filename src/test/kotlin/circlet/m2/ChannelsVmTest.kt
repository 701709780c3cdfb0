/*
 * Drives alice's chat view models through one ChatFixture shared by the whole class, and checks
 * the server's own state with direct API calls. open reaches a channel through the workspace's
 * ChatVm and waits for ready, and each test runs on the UI dispatcher through onUi. All tests
 * share the server, so what one sends stays in the channels the others see.
 */
package circlet.m2

import circlet.client.api.LoadDirection
import circlet.client.api.impl.m2
import circlet.m2.mentions.MentionsFolderOldVm
import circlet.m2.threads.M2ThreadPanelVM
import circlet.platform.client.resolve
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.reactive.awaitNotNull
import runtime.reactive.awaitTrue
import runtime.reactive.property

/**
 * Alice's chat against the stand-in server: channels opened through the workspace's ChatVm.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ChannelsVmTest {
    private val chat = ChatFixture()
    private val viewer = LifetimeSource()

    @AfterAll
    fun stop() = chat.close()

    private suspend fun open(key: String) = run {
        // first throws if no record in alice's contacts arena has this key, and a null channel
        // fails at the !!.
        val contact = chat.client.chatContactsArena(chat.me.id, "test").records().first { it.key == key }
        chat.workspace.chatVm.channels.channel(viewer, contact)!!.also { it.ready.awaitTrue(viewer) }
    }

    /**
     * Loads up to 50 messages Backward with no start point, straight from the API, so the
     * assertions check the server's copy rather than the view model's list.
     */
    private suspend fun serverHistory(channel: String) =
        chat.client.api.m2().load2(channel, null, 50, LoadDirection.Backward).messages.map { it.resolve().text }

    @Test
    fun `a channel is read, and a message posted, edited and deleted`() = chat.onUi {
        // Sent over the API before the channel is opened, so it can only reach the view model
        // through its first load.
        chat.client.api.m2().sendMessage("random", "posted before")
        val vm = open("random")
        assertEquals(listOf("posted before"), vm.messages.list.value.values.map { it.text })

        vm.send("hello")
        // single fails if both the temporary copy and the server's message are still in the list.
        val posted = vm.messages.list.value.values.single { it.text == "hello" }
        assertFalse(posted.isTemporary, "the server's message replaces the temporary one")
        assertEquals(listOf("posted before", "hello"), serverHistory(vm.messages.channelId!!))

        // Each later change is checked twice, in the view model's list and in the server's
        // history.
        vm.edit(posted.id, "hello again")
        assertEquals("hello again", vm.messages.list.value.values.single { it.id == posted.id }.text)
        assertEquals(listOf("posted before", "hello again"), serverHistory(vm.messages.channelId!!))

        vm.delete(posted.id)
        assertEquals(listOf("posted before"), vm.messages.list.value.values.map { it.text })
        assertEquals(listOf("posted before"), serverHistory(vm.messages.channelId!!))
        // processing must be false again once the last operation returns.
        assertFalse(vm.processing.value)
    }

    @Test
    fun `mentions of alice are listed by day, and a thread opens in the side panel`() = chat.onUi {
        val vm = open("general")
        vm.send("@alice please look")
        val message = vm.messages.list.value.values.single { it.text == "@alice please look" }

        // The folder gets the contact list's groups, alice's id and a property holding null. The
        // mention list is awaited until it is non-null, then its elements until the mention
        // arrives.
        val folder = MentionsFolderOldVm(chat.workspace.chatVm.contactList.groupsVm, chat.client, chat.me.id, property(null))
        val mentions = folder.mentionOldVMs(viewer).awaitNotNull(viewer)
        eventually { mentions.elements.value.isNotEmpty() }
        val mention = mentions.elements.value.single()
        assertEquals(message.id, mention.message.id)
        // The only mention opens the list's first day, so newDay is true.
        assertTrue(mention.newDay)

        // The panel opens on the preview of the mentioned message. Its thread view model appears
        // later and is awaited, then its ready flag.
        val panel = M2ThreadPanelVM(chat.workspace.chatVm.channels, viewer, chat.client, vm)
        panel.open(vm.threadPreview(message))
        val thread = panel.threadVM.awaitNotNull(viewer)
        thread.ready.awaitTrue(viewer)
        assertEquals(message.id, panel.preview.value?.message?.id)
        thread.send("a reply")
        // The thread had no replies before, so this reply is its only message.
        assertEquals(listOf("a reply"), thread.messages.list.value.values.map { it.text })

        panel.close()
        assertNull(panel.threadVM.value)
    }

    @Test
    fun `a direct chat with dave is made by alice's first message, and dave's client lists it`() {
        // This part runs as alice, and her onUi block finishes before dave's fixture is created on
        // the same server.
        chat.onUi {
            // The contact user/dave exists before any message; the test title says the direct chat
            // behind it is made by the first message.
            val contact = chat.workspace.chatVm.selectedContact.findContactByKey("user/dave")!!
            val vm = chat.workspace.chatVm.channels.channel(viewer, contact)!!.also { it.ready.awaitTrue(viewer) }
            vm.send("hi")
            assertFalse(vm.processing.value)
        }
        // dave's fixture is given alice's server, so closing it leaves that server running for the
        // rest of the class.
        ChatFixture("dave", chat.server).use { dave ->
            dave.onUi {
                val list = dave.workspace.chatVm.contactList
                // eventually has no limit of its own; dave's onUi caps the wait at 20 seconds.
                eventually { list.contacts.value.orEmpty().any { it.key == "user/alice" && it.lastMessage?.text == "hi" } }
            }
        }
    }
}
