package server

import circlet.platform.api.CallContext
import circlet.platform.api.CallContextImpl
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.ArenaResponse
import runtime.FailureInfo
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.jsonObjectNode
import runtime.json.text

/**
 * Answers one "Service/method" call: reads the arguments from the payload (one key per parameter
 * name) and returns the result as JSON, or null for a null or Unit result.
 */
typealias RpcHandler = RpcCall.(payload: JsonObject) -> JsonElement?

/**
 * Opens one subscription of "flux/Service/method": returns its initial value (null for none) and
 * pushes later values with [FluxCall.push], typically from [FluxCall.onChange].
 */
typealias FluxHandler = FluxCall.(payload: JsonObject) -> JsonElement?

typealias HttpHandler = HttpCall.() -> Unit

/**
 * Thrown by a handler to answer with this failure instead of a result.
 */
class HandlerFailure(val failure: FailureInfo) : Exception(failure.toString())

fun notFound(message: String) = HandlerFailure(FailureInfo(notFoundError = message))

/**
 * What every handler of a websocket call has at hand.
 */
open class CallBase(val server: StandInServer, val session: ClientSession) {
    val store: Store get() = server.store

    /**
     * For the project's codecs: parse_X(json, context) and jsonify_X(value, builder, registry).
     */
    val registry: ExtendableSerializationRegistry get() = ExtendableSerializationRegistry.global
    val context: CallContext = CallContextImpl(registry, null)

    /**
     * A ref as the server sends it, for a record the client fetches through "Arenas/resolveRefs".
     */
    fun ref(arenaId: String, id: String): JsonObject = jsonObjectNode {
        put("id", id)
        put("arenaId", arenaId)
    }

    /**
     * The arena [arenaId] as the signed-in member sees it: their own where each member has one.
     */
    fun visibleArena(arenaId: String): Table<JsonObject> =
        if (arenaId in store.memberArenas) store.memberArena(arenaId, session.subject) else store.arena(arenaId)
}

class RpcCall(server: StandInServer, session: ClientSession, val path: String) : CallBase(server, session) {
    internal val updates = mutableListOf<ArenaResponse.Update>()

    /**
     * Sends [records] of the arena along with the reply, so the client has them at once.
     */
    fun update(arenaId: String, records: List<JsonObject>) {
        updates.add(ArenaResponse.Update(arenaId, visibleArena(arenaId).version.toString(), records, false))
    }
}

class FluxCall(server: StandInServer, session: ClientSession, val pushId: String) : CallBase(server, session) {
    internal val terminations = mutableListOf<() -> Unit>()

    fun push(payload: JsonElement) = session.push(pushId, payload)

    /**
     * Runs [action] when the client ends the subscription or goes away.
     */
    fun onTerminate(action: () -> Unit) {
        terminations.add(action)
    }

    /**
     * Calls [listener] on every change of [table] while the subscription lasts.
     */
    fun <V> onChange(table: Table<V>, listener: (Change<V>) -> Unit) = onTerminate(table.listen(listener))
}

/**
 * One HTTP request to a route and the answer being built; [pathParams] hold the "{name}" segments
 * of the route.
 */
class HttpCall(
    val server: StandInServer,
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String
) {
    var status: Int = 200
    var contentType: String = "application/json"
    var responseBody: String = ""
    val responseHeaders: MutableMap<String, String> = linkedMapOf()

    val store: Store get() = server.store

    /**
     * The fields of a form-encoded body.
     */
    val form: Map<String, String> by lazy { parseQuery(body) }

    /**
     * The token of an "Authorization: Bearer" header.
     */
    val bearerToken: String? get() = headers["authorization"]?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }

    fun respond(status: Int, contentType: String, body: String) {
        this.status = status
        this.contentType = contentType
        this.responseBody = body
    }

    fun json(json: JsonElement, status: Int = 200) = respond(status, "application/json", json.text())

    fun redirect(location: String) {
        status = 302
        responseHeaders["Location"] = location
    }
}
