/*
 * Checks how M2ChannelMessageListVm queues message changes for a channel with no history, that the
 * queue is saved in persistence, and that a new view reads it back. NoHistory returns the
 * container's live view and throws on any history load, so the test fails if the view model asks
 * for server history.
 */
package circlet.m2.channel.messages

import circlet.client.api.ChatHistoryRange
import circlet.client.api.DeleteMessage
import circlet.client.api.EditMessage
import circlet.client.api.LoadDirection
import circlet.client.api.MessagesRangePosition
import circlet.client.api.NewMessage
import circlet.m2.ChatFixture
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.ChatMessagesContainer
import circlet.m2.channel.M2MessageListProvider
import circlet.m2.chatModificationListPersistence
import circlet.platform.api.KDateTime
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.reactive.ObservableMap

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class M2ChannelMessageListVmTest {
    private val chat = ChatFixture()
    private val viewer = LifetimeSource()

    @AfterAll
    fun stop() = chat.close()

    private object NoHistory : M2MessageListProvider {
        override val providerKey = "none"
        override fun liveMessagesView(lifetime: Lifetime, messages: ChatMessagesContainer): ObservableMap<String, ChannelItemModel> = messages.view
        override suspend fun load(channel: String, from: KDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange = error("no history")
        override suspend fun range(channel: String, position: MessagesRangePosition, limit: Int): ChatHistoryRange = error("no history")
    }

    @Test
    fun `changes of one message merge in the queue, and the queue outlives the view`() = chat.onUi {
        // A channel the server does not have yet keeps its changes queued.
        val persistence = chatModificationListPersistence(chat.persistence.substorage("draft."), chat.client.api.registry, chat.client.arena)
        // Each call builds a new view model with its own empty container over that shared
        // persistence.
        fun view() = M2ChannelMessageListVm(viewer, chat.client, chat.me, null, ChatMessagesContainer(), NoHistory, persistence)
        // Ids of 16 characters for the messages created here; m1 is an id whose creation the queue
        // never saw.
        val draft = "a".repeat(16)
        val dropped = "b".repeat(16)

        val first = view()
        // Trace: the create and later edit of draft merge into one create carrying the new text.
        // The create and delete of dropped cancel out. The edit and delete of m1 leave only the
        // delete. The expected pending list is that result, in the order the ids were first seen.
        first.modify(NewMessage("draft", draft, null, false, null))
        first.modify(EditMessage("draft, edited", draft, null))
        first.modify(EditMessage("other", "m1", null))
        first.modify(NewMessage("never sent", dropped, null, false, null))
        first.modify(DeleteMessage(dropped))
        first.modify(DeleteMessage("m1"))
        assertEquals(listOf(NewMessage("draft, edited", draft, null, false, null), DeleteMessage("m1")), persistence.restore().pending)

        // The second view starts empty. restore reads the saved queue and applies it, so only the
        // edited draft shows.
        val second = view()
        second.restore()
        assertEquals(listOf("draft, edited"), second.list.value.values.map { it.text })
    }
}
