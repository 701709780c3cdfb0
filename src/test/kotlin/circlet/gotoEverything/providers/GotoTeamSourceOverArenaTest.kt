/*
 * Loads GotoTeamSourceOverArena, built on alice's workspace with both optional arguments null, for
 * the text "plat" on the UI dispatcher with a limit of 10. The team named Platform is expected as
 * the only match.
 */
package circlet.gotoEverything.providers

import circlet.m2.ChatFixture
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.batchSource.BatchQuery
import runtime.matchers.ClientMatcher

class GotoTeamSourceOverArenaTest {
    @Test
    fun `go-to finds teams in the teams arena`() = ChatFixture().use { chat ->
        val viewer = LifetimeSource()
        val found = chat.onUi { GotoTeamSourceOverArena(viewer, chat.workspace, null, null).load(viewer, BatchQuery(ClientMatcher("plat"), null, 10)).items }
        assertEquals(listOf("Platform"), found.map { it.name })
    }
}
