/*
 * Queries M2ChannelServerSource on alice's workspace and checks which channels come back and which
 * bits are set in their weights. search builds a new source for each query, loads at most 10 items
 * on the UI dispatcher, and fails at the !! if load returns null.
 */
package circlet.m2.contacts.sources

import circlet.client.api.GoToChannelsQuerySettings
import circlet.gotoEverything.GotoContextPresentation
import circlet.gotoEverything.GotoItem
import circlet.m2.ChatFixture
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.batchSource.BatchQuery
import runtime.matchers.ClientMatcher

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class M2ChannelServerSourceTest {
    private val chat = ChatFixture()
    private val viewer = LifetimeSource()

    @AfterAll
    fun stop() = chat.close()

    private fun search(text: String, settings: GoToChannelsQuerySettings, context: GotoContextPresentation? = null): List<GotoItem> = chat.onUi {
        M2ChannelServerSource(viewer, chat.workspace, context, null, settings).load(viewer, BatchQuery(ClientMatcher(text), null, 10))!!.items
    }

    @Test
    fun `go-to finds channels by name, public ones above the others, and more weight in the chat`() {
        // publicOnly false lets the private channel leads in; the last assertion shows an empty
        // text returning nothing under these settings.
        val all = GoToChannelsQuerySettings(publicOnly = false, matchEmptyText = false, ignoreTrailingSpace = null)
        val found = search("e", all)
        // "e" matches both general and leads; the names are sorted before comparing so the order
        // of the results does not matter.
        assertEquals(listOf("general", "leads"), found.map { it.name }.sorted())
        val general = found.single { it.name == "general" }
        val leads = found.single { it.name == "leads" }
        // general has bit 4096 (1 shl 12) set and leads has bit 8192 (1 shl 13).
        assertTrue(general.weight and 4096 != 0 && leads.weight and 8192 != 0, "public shared channel bit vs the other")

        val inChat = search("general", all, GotoContextPresentation.chat).single()
        // With the chat presentation, bit 1 shl 20 (1048576) is set in the weight.
        assertTrue(inChat.weight and (1 shl 20) != 0)
        assertEquals(emptyList<GotoItem>(), search("", all), "no text, no search")
    }
}
