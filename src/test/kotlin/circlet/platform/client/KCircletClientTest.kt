/*
 * Runs a KCircletClient signed in as alice against a running server. Tests write TestNote records
 * straight into named server arenas with put and read them back through the resolve service, an
 * arena subscription and refs. The init block registers a TestNote deserializer in the global
 * serialization registry when the class is built, before any test, and the parsed replies carrying
 * className TestNote depend on it. Each test uses its own arena name, so records written by one
 * test stay out of the others on the shared server and client. The call helper bounds each body
 * with a 15 second timeout.
 */
package circlet.platform.client

import circlet.platform.api.ARecord
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.client.circlet.platform.client.arenas.ResolveRefsService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import org.junit.jupiter.api.assertThrows
import runtime.RpcException
import runtime.json.JsonObject
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.jsonObject
import runtime.json.stringValue
import server.StandInServer

/**
 * The client against the stand-in server, through the platform's own services: the arena
 * resolve call and the arena subscription.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class KCircletClientTest {
    /**
     * Holds an optional ref to another TestNote, so a reply can carry a ref that is not yet
     * resolved.
     */
    data class TestNote(override val id: String, override val arenaId: String, val text: String, val other: Ref<TestNote>?) : ARecord {
        override val archived: Boolean get() = false
    }

    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    /**
     * Declared after server and lifetime because it reads both during initialization.
     */
    private val client = KCircletClient.create(lifetime, server.url, tokens(server.signIn.issueToken("alice").accessToken))

    init {
        // other goes through deserializeRef with a lambda that turns an inline object into a
        // TestNote. A record without other keeps null.
        ExtendableSerializationRegistry.global.registerAll(listOf("TestNote")) { json, _, ctx ->
            TestNote(json.string("id"), json.string("arenaId"), json.string("text"),
                json["other"]?.let { ctx.registry.deserializeRef(it, ctx) { j, c -> c.registry.deserialize<TestNote>(j.asObject(), c) } })
        }
    }

    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    private fun tokens(token: String) = object : TokenSource {
        override suspend fun token() = lastToken()
        override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
    }

    /**
     * The !! throws on a missing key, so a record lacking a field fails to parse.
     */
    private fun JsonObject.string(key: String) = this[key]!!.asValue().stringValue()

    /**
     * Puts a TestNote into the server's arena. If other is set, the record also gets an other
     * field holding a bare ref, with only id and arenaId, into the same arena.
     */
    private fun put(arenaId: String, id: String, text: String, other: String? = null) = server.run {
        // The fragment starts with a comma because it is spliced in right after the text field.
        val ref = other?.let { ""","other":{"id":"$it","arenaId":"$arenaId"}""" } ?: ""
        arena(arenaId).put(id, jsonObject("""{"className":"TestNote","id":"$id","arenaId":"$arenaId","text":"$text"$ref}"""))
    }

    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(15_000) { block() } }

    @Test
    fun `a call returns its parsed result`() = call {
        put("Calls", "1", "one", other = "2")
        // Resolves note 1 through the resolve service. The reply holds the record and, separately,
        // the refs it contains, here only note 2.
        val resolved = ResolveRefsService(client.api).resolve(listOf(Ref<TestNote>("1", "Calls")), false).single()
        assertEquals(TestNote("1", "Calls", "one", Ref("2", "Calls")), resolved.record)
        assertEquals(listOf(Ref<TestNote>("2", "Calls")), resolved.refs?.toList())
    }

    @Test
    fun `an arena subscription gets its records, then a pushed one`() = call {
        put("Subscribed", "1", "first")
        // loadFully = true loads the arena's records up front, so allRecords already holds the
        // first note.
        val arena = client.arena.lookupArena("Subscribed", loadFully = true)
        assertEquals(listOf("first"), arena.allRecords().map { (it as TestNote).text })
        val pushed = CompletableDeferred<ARecord>()
        // The listener is registered before the second put. The deferred completes with the first
        // record delivered, and any later calls to complete are ignored.
        arena.updates.forEachWithPrevious(lifetime) { _, record -> pushed.complete(record) }
        put("Subscribed", "2", "second")
        assertEquals("second", (pushed.await() as TestNote).text)
        // The pushed record is added to the arena as well, giving two records.
        assertEquals(2, arena.allRecords().size)
    }

    @Test
    fun `a call made while the server dropped the connection completes after the reconnect`() = call {
        put("Dropped", "1", "kept")
        // The loop waits until the client has seen the drop, so the call below is made while it is
        // not connected.
        server.dropConnections()
        while (client.connectionStatus.value is ConnectionStatus.Connected) delay(10)
        // resolveOrFetch completes once the client has reconnected and fetched the record, and
        // after that the status is Connected again.
        assertEquals("kept", Ref<TestNote>("1", "Dropped", client.arena).resolveOrFetch().text)
        assertTrue(client.connectionStatus.value is ConnectionStatus.Connected)
    }

    @Test
    fun `a ref in a reply resolves through the arena`() = call {
        put("Refs", "1", "one", other = "2")
        put("Refs", "2", "two")
        val note = Ref<TestNote>("1", "Refs", client.arena).resolveOrFetch()
        // Note 1 arrives with other as a bare ref. resolve() on that ref gives note 2 through the
        // arena.
        assertEquals("two", note.other!!.resolve().text)
    }

    @Test
    fun `a ref the server does not have fails the call, or gives null when that is accepted`() = call {
        val missing = Ref<TestNote>("404", "Refs", client.arena)
        // For an id the server does not have, resolveOrFetch throws an RpcException with a
        // not-found failure. runBlocking is needed because assertThrows takes a block that cannot
        // suspend.
        val failure = assertThrows<RpcException> { runBlocking { missing.resolveOrFetch() } }
        assertTrue(failure.failure.notFoundError != null, "$failure")
        // The OrNull variant turns the same miss into null.
        assertNull(missing.resolveOrFetchOrNull())
    }

    @Test
    fun `a refused token shows as an authentication failure`() = call {
        // A second client uses a token the server never issued. The loop waits until its status
        // becomes AuthFailed, bounded by the call timeout.
        val refused = KCircletClient.create(lifetime, server.url, tokens("not-issued"))
        while (refused.connectionStatus.value !is ConnectionStatus.AuthFailed) delay(20)
    }
}
