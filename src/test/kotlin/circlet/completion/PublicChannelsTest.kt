package circlet.completion

import circlet.client.api.Navigator
import circlet.completion.references.PublicChannelsCompletion
import circlet.completion.references.PublicChannelsResolver
import circlet.m2.ChatFixture
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.batchSource.BatchQuery
import runtime.matchers.ClientMatcher

/**
 * "#channel" references in alice's messages: completed while she writes, resolved in a text.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PublicChannelsTest {
    private val chat = ChatFixture()
    private val viewer = LifetimeSource()

    @AfterAll
    fun stop() = chat.close()

    // The channel search of the completion; its recent channels come from another call.
    @Test
    fun `#gen completes to the general channel with its location`() = chat.onUi {
        val completion = PublicChannelsCompletion(chat.workspace)
        val items = completion.sources(viewer, null).last().load(viewer, BatchQuery(ClientMatcher(completion.clean("#gen")), null, 10))!!.items
        val general = items.mapNotNull { completion.data(it) }.single()
        assertEquals("#general" to Navigator.im.chat("general").url, general.text to general.location.url)
    }

    @Test
    fun `#general in a message resolves to the public channel, a private one to nothing`() = chat.onUi {
        val resolved = PublicChannelsResolver(chat.workspace, false).resolve(null, listOf("#general", "#leads", "general"))
        assertEquals("#general" to Navigator.im.chat("general").url, resolved["#general"]!!.let { it.text to it.location.url })
        assertEquals(listOf(null, null), listOf(resolved["#leads"], resolved["general"]))
    }
}
