/*
 * Builds member lists for the DEMO project through projectProfileListState, on a client signed in
 * as alice, and checks what each list shows as its filter changes. The single test starts and
 * stops its own server, and the try/finally stops it even when an assertion fails. The Workspace
 * given to the list is a proxy that answers only getClient and throws on any other member.
 */
package circlet.profile

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectTeamParticipation
import circlet.client.api.TD_MemberProfile
import circlet.common.permissions.ViewCodeReview
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.workspaces.Workspace
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.x.XFilteredListState
import server.StandInServer

class ProjectProfileListStateTest {
    // The stand-in's seed: DEMO's members are alice, bob and carol; dave only views it.
    @Test
    fun `a project's members are listed by their rights in it`() {
        val server = StandInServer().start()
        val lifetime = LifetimeSource()
        val token = server.signIn.issueToken("alice").accessToken
        val client = KCircletClient.create(lifetime, server.url, object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        })
        try {
            runBlocking {
                val workspace = Proxy.newProxyInstance(Workspace::class.java.classLoader, arrayOf(Workspace::class.java)) { _, method, _ ->
                    if (method.name == "getClient") client else error("not used: ${method.name}")
                } as Workspace
                // Each list is made by invoking the returned factory with this owner and an empty
                // filter.
                val owner = object : Lifetimed { override val lifetime = lifetime }
                // Polls every 50 ms for up to 15 seconds until the list matches, then asserts. A
                // list that never matches therefore fails with its actual contents instead of a
                // timeout exception.
                suspend fun XFilteredListState<Pair<TD_MemberProfile, ProjectTeamParticipation?>>.shows(vararg expected: Pair<String, Boolean>) {
                    // The flag is true when the member has a participation in the project team,
                    // and false when there is none.
                    val shown = { elements.value.map { it.first.username to (it.second != null) } }
                    withTimeoutOrNull(15_000) { while (shown() != expected.toList()) delay(50) }
                    assertEquals(expected.toList(), shown())
                }

                // Only members holding ViewCodeReview in the project are listed.
                val reviewers = projectProfileListState(workspace, ProjectIdentifier.Id("p-demo"), withRights = listOf(ViewCodeReview), meOnTop = false)(owner, "")
                reviewers.shows("alice" to true, "bob" to true, "carol" to true)
                // Changing the filter narrows the same list in place.
                reviewers.filter.value = "car"
                reviewers.shows("carol" to true)
                // Without withRights the list also holds dave, whose flag is false because he has
                // no participation.
                val viewers = projectProfileListState(workspace, ProjectIdentifier.Id("p-demo"), meOnTop = false)(owner, "")
                viewers.filter.value = "d"
                viewers.shows("dave" to false)
            }
        } finally {
            lifetime.terminate()
            server.stop()
        }
    }
}
