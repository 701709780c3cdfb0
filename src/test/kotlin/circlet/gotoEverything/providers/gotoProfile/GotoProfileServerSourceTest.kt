/*
 * Searches members through GotoProfileServerSource on alice's workspace with "@car", passing "en",
 * every ProfileSecondaryTextAttribute value and ProfileOrgRelation.ANY. It expects exactly one
 * item whose subtitle has carol as its only entry.
 */
package circlet.gotoEverything.providers.gotoProfile

import circlet.client.api.ProfileOrgRelation
import circlet.m2.ChatFixture
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.batchSource.BatchQuery
import runtime.matchers.ClientMatcher

class GotoProfileServerSourceTest {
    @Test
    fun `go-to finds members over the server`() = ChatFixture().use { chat ->
        val viewer = LifetimeSource()
        val source = GotoProfileServerSource(
            viewer, chat.workspace, "en", chat.workspace.userStatusBadgeCache, null, false, false, false,
            ProfileSecondaryTextAttribute.values(), true, ProfileOrgRelation.ANY
        )
        val found = chat.onUi { source.load(viewer, BatchQuery(ClientMatcher("@car"), null, 10)).items }
        // single() fails unless the subtitle has exactly one entry.
        assertEquals(listOf("carol"), found.map { it.subtitle.single() })
    }
}
