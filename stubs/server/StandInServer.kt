/*
 * Stands in for the team-collaboration server the client libraries talk to: HTTP and the websocket
 * on one localhost port, answering from an in-memory store.
 *
 * URL paths:
 *   GET  /ws            the websocket of the packet protocol; query token=<access token>, plus the
 *                       client's session, features, client and timezone (ignored). An unknown or
 *                       revoked token gets an id-0 failure {"authenticationError": ...} and a close.
 *   GET  /oauth/auth    the sign-in page of the authorization-code flow (query response_type=code,
 *                       client_id, redirect_uri, state, scope); its Approve button posts to
 *   POST /oauth/auth    which redirects to redirect_uri?code=<code>&state=<state>.
 *   POST /oauth/token   form grant_type=authorization_code (code), refresh_token (refresh_token) or
 *                       client_credentials (client_id); answers {"access_token", "token_type",
 *                       "expires_in", "refresh_token"?, "scope"}. Refused grants get 400
 *                       {"error": "invalid_grant"}.
 *   POST /oauth/revoke  form token=<access or refresh token>; the token is refused from then on.
 *
 * Websocket calls are "Service/method" with the payload {<parameter>: <value>}; subscriptions are
 * "flux/Service/method" with meta.pushId, their pushes go to that path. Handlers are registered in
 * Handlers.kt.
 */
package server

import circlet.platform.api.CallContextImpl
import circlet.platform.api.Packet
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.impl.parse_Packet
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import libraries.klogging.KLoggers
import org.eclipse.jetty.io.Content
import org.eclipse.jetty.server.Handler
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Response
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.util.Callback
import org.eclipse.jetty.websocket.api.Session
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler
import runtime.FailureInfo
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.fieldNames
import runtime.json.get
import runtime.json.jsonElement
import runtime.json.jsonObjectNode
import runtime.json.stringValue

private val log = KLoggers.logger("server.StandInServer")

/**
 * The stand-in server on localhost:[port] (0 picks a free port); [start] it, then [url] is its
 * address.
 */
class StandInServer(private val port: Int = 0) {
    val store = Store()
    val signIn = SignIn()

    private val rpcs = HashMap<String, RpcHandler>()
    private val fluxes = HashMap<String, FluxHandler>()
    private val routes = mutableListOf<Route>()
    private val sessions = mutableListOf<ClientSession>()

    @Volatile
    private var serverThread: Thread? = null
    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "stand-in server").apply { isDaemon = true; serverThread = this }
    }
    private val jetty = Server()
    private val connector = ServerConnector(jetty).apply {
        host = "localhost"
        port = this@StandInServer.port
    }

    init {
        registerAll()
    }

    /**
     * Answers the call [path] ("Service/method") with [handler].
     */
    fun rpc(path: String, handler: RpcHandler) {
        rpcs[path] = handler
    }

    /**
     * Answers subscriptions to "flux/[path]" with [handler].
     */
    fun flux(path: String, handler: FluxHandler) {
        fluxes[path] = handler
    }

    /**
     * Answers [method] requests to [path], whose "{name}" segments match any one segment.
     */
    fun http(method: String, path: String, handler: HttpHandler) {
        routes.add(Route(method, path, handler))
    }

    val url: String get() = "http://localhost:${connector.localPort}"

    fun start(): StandInServer {
        jetty.addConnector(connector)
        jetty.handler = WebSocketUpgradeHandler.from(jetty) { container ->
            container.idleTimeout = Duration.ofHours(1)
            container.addMapping("/ws") { request, _, _ ->
                val token = parseQuery(request.httpURI.query ?: "")["token"] ?: ""
                Endpoint(token)
            }
        }.apply { handler = Routes() }
        jetty.start()
        return this
    }

    fun stop() {
        jetty.stop()
        executor.shutdown()
    }

    /**
     * Runs [action] on the server thread, the only one that touches the store, and waits for it.
     */
    fun <T> run(action: Store.() -> T): T =
        if (Thread.currentThread() === serverThread) store.action()
        else executor.submit(Callable { store.action() }).get()

    /**
     * Drops every websocket connection at once, without a close handshake.
     */
    fun dropConnections() = run {
        sessions.toList().forEach { it.socket.disconnect() }
    }

    /**
     * Closes the connections that use [token], telling the client the token is refused.
     */
    internal fun refuse(token: String) = run {
        sessions.filter { it.token == token }.forEach { refuse(it.socket) }
    }

    private fun refuse(socket: Session) {
        ClientSession(socket, "", "").send(Packet(0, "", NULL_RESULT, failure = FailureInfo(authenticationError = "Token is not valid")))
        socket.close()
    }

    inner class Endpoint internal constructor(private val token: String) : Session.Listener.AbstractAutoDemanding() {
        private var session: ClientSession? = null

        override fun onWebSocketOpen(socket: Session) {
            super.onWebSocketOpen(socket)
            executor.execute {
                val subject = signIn.subjectOf(token)
                if (subject == null) {
                    refuse(socket)
                } else {
                    session = ClientSession(socket, token, subject).also { sessions.add(it) }
                }
            }
        }

        override fun onWebSocketText(message: String) {
            executor.execute { session?.let { onPacket(it, message) } }
        }

        override fun onWebSocketError(cause: Throwable) {
            log.debug { "Websocket error: $cause" }
        }

        override fun onWebSocketClose(statusCode: Int, reason: String?) {
            executor.execute {
                session?.let {
                    sessions.remove(it)
                    it.terminateAll()
                }
                session = null
            }
        }
    }

    private fun onPacket(session: ClientSession, text: String) {
        val packet = jsonElement(text).parse_Packet(CallContextImpl(ExtendableSerializationRegistry.global, null))
        val payload = packet.payload as? JsonObject ?: jsonObjectNode { }
        when {
            packet.path == "apiVersion" -> payload.fieldNames().forEach { service ->
                session.apiVersions[service] = payload[service]!!.asValue().stringValue()
            }
            packet.path.startsWith("flux/") -> session.send(answer(packet) {
                val pushId = packet.meta?.fluxId ?: throw HandlerFailure(FailureInfo(requestError = "No pushId"))
                val handler = fluxes[packet.path.removePrefix("flux/")] ?: throw unknown(packet.path)
                val call = FluxCall(this, session, pushId)
                session.fluxes[pushId] = call
                try {
                    handler(call, payload) to emptyList()
                } catch (e: Exception) {
                    session.terminateFlux(pushId)
                    throw e
                }
            })
            else -> session.send(answer(packet) {
                val handler = rpcs[packet.path] ?: throw unknown(packet.path)
                val call = RpcCall(this, session, packet.path)
                handler(call, payload) to call.updates
            })
        }
    }

    /**
     * The reply to [request]: what [handle] gives, or the failure it throws.
     */
    private fun answer(request: Packet, handle: () -> Pair<JsonElement?, List<circlet.platform.api.services.ArenaResponse.Update>>): Packet =
        try {
            val (result, updates) = handle()
            Packet(request.id, "", result ?: NULL_RESULT, updates = updates.takeIf { it.isNotEmpty() }?.toTypedArray())
        } catch (e: HandlerFailure) {
            Packet(request.id, "", NULL_RESULT, failure = e.failure)
        } catch (e: Exception) {
            log.warn(e, "${request.path} failed")
            Packet(request.id, "", NULL_RESULT, failure = FailureInfo(requestError = e.message ?: e.toString()))
        }

    private fun unknown(path: String) = HandlerFailure(FailureInfo(requestError = "Unknown method $path"))

    private inner class Routes : Handler.Abstract() {
        override fun handle(request: Request, response: Response, callback: Callback): Boolean {
            val path = Request.getPathInContext(request)
            val (route, pathParams) = routes.firstNotNullOfOrNull { route ->
                route.match(request.method, path)?.let { route to it }
            } ?: return false
            val call = HttpCall(
                this@StandInServer, request.method, path, pathParams,
                parseQuery(request.httpURI.query ?: ""),
                request.headers.associate { it.name.lowercase() to it.value },
                Content.Source.asString(request)
            )
            try {
                run { route.handler(call) }
            } catch (e: Exception) {
                log.warn(e, "${request.method} $path failed")
                call.respond(500, "text/plain", e.toString())
            }
            response.status = call.status
            response.headers.put("Content-Type", call.contentType)
            call.responseHeaders.forEach { (name, value) -> response.headers.put(name, value) }
            Content.Sink.write(response, true, call.responseBody, callback)
            return true
        }
    }

    private class Route(val method: String, pattern: String, val handler: HttpHandler) {
        private val segments = pattern.trim('/').split('/')

        fun match(method: String, path: String): Map<String, String>? {
            if (method != this.method) return null
            val parts = path.trim('/').split('/')
            if (parts.size != segments.size) return null
            val params = HashMap<String, String>()
            for ((segment, part) in segments.zip(parts)) {
                when {
                    segment.startsWith("{") && segment.endsWith("}") -> params[segment.trim('{', '}')] = decode(part)
                    segment != part -> return null
                }
            }
            return params
        }
    }
}

/**
 * What a null (or Unit) result travels as.
 */
val NULL_RESULT: JsonElement = jsonElement("\"null\"")

internal fun parseQuery(text: String): Map<String, String> =
    text.split('&').filter { it.isNotEmpty() }.associate { pair ->
        val i = pair.indexOf('=')
        if (i < 0) decode(pair) to "" else decode(pair.substring(0, i)) to decode(pair.substring(i + 1))
    }

private fun decode(text: String): String = URLDecoder.decode(text, Charsets.UTF_8)

/**
 * Starts the stand-in server: `--port N` (default 8484).
 */
fun main(args: Array<String>) {
    val port = args.indexOf("--port").takeIf { it >= 0 }?.let { args[it + 1].toInt() } ?: 8484
    val server = StandInServer(port).start()
    println("Stand-in server at ${server.url}")
    Thread.currentThread().join()
}
