/*
 * Starts a StandInServer, signs alice in with a TokenSource that returns the same token on every
 * call, and checks two kinds of references in message text. ProfileNamesArenaResolver is polled
 * until it reports ready, and only then asked to find and resolve user mentions.
 * PublicChannelsCompletion parses channel links in markdown and turns them into editable plain
 * text. The lifetime is terminated and the server stopped in finally, even when an assertion
 * fails.
 */
package circlet.completion

import circlet.client.api.impl.ApiClassesDeserializer
import circlet.completion.mentions.ProfileNamesArenaResolver
import circlet.completion.references.PublicChannelsCompletion
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.workspaces.Workspace
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import server.StandInServer

class MentionsTest {
    // The stand-in's seed has the members bob and carol.
    @Test
    fun `user mentions are found in a text and resolved, channel references read`() {
        val server = StandInServer().start()
        val lifetime = LifetimeSource()
        val token = server.signIn.issueToken("alice").accessToken
        val client = KCircletClient.create(lifetime, server.url, object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        })
        // As the workspace does at its start.
        ApiClassesDeserializer(client.api.registry).registerDeserializers()
        // Every method of this Workspace proxy throws with the method's name, so any call
        // PublicChannelsCompletion makes into the workspace during parse or editable fails the
        // test and names that call.
        val workspace = Proxy.newProxyInstance(Workspace::class.java.classLoader, arrayOf(Workspace::class.java)) { _, method, _ ->
            error("not used: ${method.name}")
        } as Workspace
        try {
            runBlocking {
                val users = ProfileNamesArenaResolver(lifetime, client)
                // Checks ready every 50 ms and throws a timeout after 15 seconds.
                withTimeout(15_000) { while (!users.ready.value) delay(50) }
                // Ranges are inclusive character indexes: in "hi @bob, @nobody and @Carol." the @
                // of @bob is at 3 and its last b at 6, and @Carol runs from 21 to 26. @nobody, not
                // a seeded member, is left out, and @Carol keeps the case it was written in.
                assertEquals(listOf("@bob" to 3..6, "@Carol" to 21..26), users.findAll(null, "hi @bob, @nobody and @Carol."))
                val bob = users.resolve(null, listOf("@bob", "bob"))
                // Only the form with @ resolves; plain "bob" maps to null. The values are read in
                // the order the keys were asked.
                assertEquals(listOf("bob", null), bob.values.map { it?.text })
                assertEquals("m/bob", bob["@bob"]!!.location.url)

                // The # in each link text is escaped with a backslash; parse returns the names
                // without it, and editable keeps only the link texts.
                val text = "see [\\#general](im/general) or [\\#random](im/random)"
                assertEquals(listOf("#general", "#random"), PublicChannelsCompletion(workspace).parse(text).map { it.text })
                assertEquals("see #general or #random", PublicChannelsCompletion(workspace).editable(text).text)
            }
        } finally {
            lifetime.terminate()
            server.stop()
        }
    }
}
