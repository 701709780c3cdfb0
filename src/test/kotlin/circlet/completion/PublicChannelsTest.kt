/*
 * Shares one ChatFixture across the class (PER_CLASS lifecycle), closed once in @AfterAll, so both
 * tests use alice's workspace and the same server channels. The first test loads every completion
 * source with a typed word and maps each loaded item back through the completion's data. The
 * second resolves a list of words to channel links.
 */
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

    // Each source of the completion: the recent channels of the arena and of the server, and the
    // channel search.
    @Test
    fun `#gen completes to the general channel from each source, #lead to nothing`() = chat.onUi {
        val completion = PublicChannelsCompletion(chat.workspace)
        // The typed word goes through clean before it becomes the matcher; each source loads at
        // most 10 items, and items for which data returns null are dropped.
        suspend fun mentions(word: String) = completion.sources(viewer, null).map { source ->
            source.load(viewer, BatchQuery(ClientMatcher(completion.clean(word)), null, 10))!!.items
                .mapNotNull { completion.data(it) }.map { it.text to it.location.url }
        }
        // One list per source, in the order sources returns them; each must find general and
        // nothing else.
        assertEquals(List(3) { listOf("#general" to Navigator.im.chat("general").url) }, mentions("#gen"))
        // leads exists on the server, yet none of the three sources returns it for "#lead".
        assertEquals(List(3) { emptyList<Pair<String, String>>() }, mentions("#lead"))
    }

    @Test
    fun `#general in a message resolves to the public channel, a private one to nothing`() = chat.onUi {
        // A word without # and the private channel leads both map to null; only the public channel
        // written with # resolves.
        val resolved = PublicChannelsResolver(chat.workspace, false).resolve(null, listOf("#general", "#leads", "general"))
        assertEquals("#general" to Navigator.im.chat("general").url, resolved["#general"]!!.let { it.text to it.location.url })
        assertEquals(listOf(null, null), listOf(resolved["#leads"], resolved["general"]))
    }
}
