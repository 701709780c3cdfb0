/*
 * Builds a test workspace the way the program does: a signed-in KCircletClient with in-memory
 * persistence and both sets of API deserializers, then a WorkspaceImpl over that client, created
 * on the UI dispatcher. Properties initialise in declaration order, so the server exists before
 * the client, and the client before the workspace and me. Tests run view-model code through onUi,
 * which has a 20-second limit. close terminates the lifetime and stops the server only if this
 * fixture started it.
 */
package circlet.m2

import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.ApiClassesDeserializer
import circlet.client.api.impl.teamDirectory
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolveOrFetch
import circlet.platform.client.toRef
import circlet.workspaces.WorkspaceImpl
import circlet.workspaces.WorkspaceState
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import runtime.Ui
import runtime.json.JsonElement
import runtime.net.JDK11HttpImpl
import runtime.persistence.Persistence
import server.StandInServer

/**
 * A stand-in server and the workspace of [username] (alice unless named) on it, as the program
 * makes them; another member's fixture may share the server of the first ([shared]).
 */
class ChatFixture(username: String = "alice", private val shared: StandInServer? = null) : AutoCloseable {
    /**
     * A server passed in as shared is used as it is; otherwise this fixture starts one and owns
     * it.
     */
    val server = shared ?: StandInServer().start()
    val lifetime = LifetimeSource()
    val persistence = MemoryPersistence()
    val client: KCircletClient = run {
        // The token is issued once for username, and the TokenSource returns the same TokenInfo on
        // every call.
        val token = server.signIn.issueToken(username).accessToken
        val tokens = object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        }
        KCircletClient.create(lifetime, server.url, tokens, persistence).also {
            // Both registrations go on the same registry, the client API classes and then the code
            // API classes, before any record is resolved.
            ApiClassesDeserializer(it.api.registry).registerDeserializers()
            circlet.code.api.impl.ApiClassesDeserializer(it.api.registry).registerDeserializers()
        }
    }
    /**
     * Built inside onUi, so the workspace is set up on the UI dispatcher and construction of the
     * fixture blocks until that is done.
     */
    val workspace: WorkspaceImpl = onUi {
        val directory = teamDirectory(client.api)
        val profile = directory.me().resolveOrFetch()
        // first throws if the server lists no language with code "en".
        val english = directory.languages().map { it.resolveOrFetch() }.first { it.code == "en" }
        // The state carries alice's profile, the client's last token and English.
        val state = WorkspaceState(profile, client.tokenSource.lastToken(), "en", english, null, emptyList(), null, null, 1, null, null, null)
        WorkspaceImpl(lifetime, server.url, client, null, JDK11HttpImpl, state, null)
    }
    /**
     * A Ref to the profile the workspace holds, taken once when the fixture is built.
     */
    val me: Ref<TD_MemberProfile> = workspace.me.value.toRef(client.arena)

    /**
     * Runs [block] on the UI thread, as the view models run.
     */
    fun <T> onUi(block: suspend () -> T): T = runBlocking(Ui) { withTimeout(20_000) { block() } }

    override fun close() {
        lifetime.terminate()
        // A fixture built with a shared server leaves stopping it to the fixture that started it.
        if (shared == null) server.stop()
    }
}

/**
 * Waits until [condition] holds.
 */
suspend fun eventually(condition: suspend () -> Boolean) {
    // Re-checks every 20 ms with no limit of its own; a caller inside onUi is bounded by that
    // timeout.
    while (!condition()) delay(20)
}

/**
 * Keeps what is stored in memory.
 */
class MemoryPersistence : Persistence {
    /**
     * Strings and JSON are stored in separate maps, and the same key may be present in both.
     */
    private val values = LinkedHashMap<String, String>()
    private val jsons = LinkedHashMap<String, JsonElement>()

    override suspend fun put(key: String, value: String) { values[key] = value }
    override suspend fun putJson(key: String, value: JsonElement) { jsons[key] = value }
    override suspend fun get(key: String): String? = values[key]
    override suspend fun getJson(key: String): JsonElement? = jsons[key]
    /**
     * Removes the key from both maps at once.
     */
    override suspend fun delete(key: String) { values.remove(key); jsons.remove(key) }
    override suspend fun clear() { values.clear(); jsons.clear() }
    /**
     * Registers nothing, so the callback is never called.
     */
    override fun forEach(lifetime: libraries.coroutines.extra.Lifetime, key: String, callback: (String) -> Unit) {}
    /**
     * The two key sets are joined as a set before toList, so a key stored as both string and JSON
     * appears once.
     */
    override suspend fun getAllKeys(): List<String> = (values.keys + jsons.keys).toList()
}
