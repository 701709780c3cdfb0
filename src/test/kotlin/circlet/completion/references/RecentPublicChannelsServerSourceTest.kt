/*
 * Builds the server-backed recent public channels source from alice's client, her profile property
 * and the badge cache, then loads it on the UI dispatcher for "#gen" with a limit of 10. The only
 * key expected back is general, and use closes the fixture when the test ends.
 */
package circlet.completion.references

import circlet.m2.ChatFixture
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.batchSource.BatchQuery
import runtime.matchers.ClientMatcher

class RecentPublicChannelsServerSourceTest {
    @Test
    fun `channel completion finds public channels over the server`() = ChatFixture().use { chat ->
        val viewer = LifetimeSource()
        val source = RecentPublicChannelsServerSource(viewer, chat.client, chat.workspace.me, chat.workspace.userStatusBadgeCache)
        val found = chat.onUi { source.load(viewer, BatchQuery(ClientMatcher("#gen"), null, 10)).items }
        assertEquals(listOf("general"), found.map { it.key })
    }
}
