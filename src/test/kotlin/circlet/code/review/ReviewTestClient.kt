/*
 * Shared test scaffolding. ReviewTestClient starts a StandInServer, signs in a user and builds a
 * client whose lifetime owns every view model a test creates. awaitValue turns a reactive property
 * into a suspending wait, and MemoryPersistence keeps persisted values in a map. Test classes
 * create one ReviewTestClient each, run test bodies through call, and call stop at the end so the
 * lifetime ends before the server stops.
 */
package circlet.code.review

import circlet.code.api.impl.ApiClassesDeserializer
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonElement
import runtime.persistence.Persistence
import runtime.reactive.Property
import runtime.reactive.VMBase
import runtime.reactive.VMCtx
import runtime.ui
import server.StandInServer

/**
 * A client of a fresh stand-in server (seeded with the DEMO project and its reviews), signed in as
 * [username]; calls run on the UI thread, as in the program.
 */
class ReviewTestClient(username: String) {
    val server = StandInServer().start()
    val lifetime = LifetimeSource()
    /**
     * The token is issued once, when the source is built, and returned on every call, with an
     * expiry that does not pass during a test.
     */
    val client = KCircletClient.create(lifetime, server.url, object : TokenSource {
        private val token = server.signIn.issueToken(username).accessToken
        override suspend fun token() = lastToken()
        override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
    }).also {
        // Deserializers from both the code API and the client API are registered; the two classes
        // share a name and live in different packages.
        ApiClassesDeserializer(it.api.registry).registerDeserializers()
        circlet.client.api.impl.ApiClassesDeserializer(it.api.registry).registerDeserializers()
    }

    /**
     * The root of the view models a test builds.
     */
    val rootVm = object : VMBase(VMCtx(lifetime)) {}

    /**
     * Runs the block on the ui dispatcher inside runBlocking; withTimeout fails the test after
     * 20,000 ms, so a wait whose condition never holds ends the test instead of hanging.
     */
    fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { withContext(ui) { block() } } }

    fun stop() {
        // The lifetime ends first, so subscriptions stop before the server goes away.
        lifetime.terminate()
        server.stop()
    }
}

/**
 * The first value of this property that [predicate] accepts.
 */
suspend fun <T> Property<T>.awaitValue(lifetime: Lifetime, predicate: (T) -> Boolean): T {
    // A lifetime for this wait only: it is terminated in finally once the wait ends, and also when
    // the outer lifetime ends first.
    val found = CompletableDeferred<T>()
    val lt = LifetimeSource()
    lifetime.add { lt.terminate() }
    // Later matching values call complete again, which has no effect on a deferred that is already
    // completed, so the first match wins.
    forEach(lt) { if (predicate(it)) found.complete(it) }
    return try { found.await() } finally { lt.terminate() }
}

/**
 * Persistence in memory.
 */
class MemoryPersistence : Persistence {
    /**
     * Strings and JSON share one map, so get returns null for a key holding JSON, and getJson
     * returns null for a key holding a string.
     */
    private val values = LinkedHashMap<String, Any>()
    override suspend fun put(key: String, value: String) { values[key] = value }
    override suspend fun putJson(key: String, value: JsonElement) { values[key] = value }
    override suspend fun get(key: String): String? = values[key] as? String
    override suspend fun getJson(key: String): JsonElement? = values[key] as? JsonElement
    override suspend fun delete(key: String) { values.remove(key) }
    override suspend fun clear() = values.clear()
    /**
     * Reports no changes; the callback is never invoked.
     */
    override fun forEach(lifetime: Lifetime, key: String, callback: (String) -> Unit) {}
    override suspend fun getAllKeys(): List<String> = values.keys.toList()
}
