package circlet.platform.client

import circlet.platform.api.ClientSupportFlag
import circlet.platform.api.oauth.OpenSet
import circlet.platform.api.oauth.TokenSource
import circlet.platform.metrics.Telemetry
import java.time.Duration
import java.util.UUID
import libraries.coroutines.extra.Lifetime
import runtime.defaultTimeService
import runtime.net.JDK11WebSocket
import runtime.net.WebSocketFactory
import runtime.persistence.Persistence
import runtime.reactive.Property

/**
 * A signed-in client of one server: its RPC service, its arenas and the connection under them, all
 * alive while [lifetime] lasts.
 */
class KCircletClient(
    val lifetime: Lifetime,
    val server: String,
    val tokenSource: TokenSource,
    val api: ApiService,
    val persistence: Persistence,
    val persistenceConfiguration: PersistenceConfiguration,
    val features: OpenSet<ClientSupportFlag>,
    val telemetry: Telemetry?
) : ConnectionStatusSource {
    /**
     * Read through api on each access; it is the same ArenaManager that create made.
     */
    val arena: ArenaManager
        get() = api.arena

    override val connectionStatus: Property<ConnectionStatus>
        get() = api.transport.connectionStatus

    companion object {
        /**
         * A client of the server at [server] (its http or https URL), signed in with the tokens of
         * [tokenSource]. It connects at once and reconnects by itself until [lifetime] ends.
         */
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        fun create(
            lifetime: Lifetime,
            server: String,
            tokenSource: TokenSource,
            persistence: Persistence = Persistence.devnull
        ): KCircletClient {
            val sockets = WebSocketFactory { url, listener, headers ->
                JDK11WebSocket.create(url, listener, Duration.ofSeconds(30), headers)
            }
            val connection = WebSocketStableConnection(lifetime, websocketUrl(server), tokenSource, UUID.randomUUID().toString(), sockets)
            val transport = WebSocketTransport(lifetime, connection, defaultTimeService)
            // ApiService and ArenaManager need each other: the lambda reads arena later, so it
            // must be set before ApiService first calls it.
            lateinit var arena: ArenaManager
            val api = ApiService(lifetime, transport) { arena }
            arena = ArenaManager(lifetime, api)
            // No key is enabled, so no kind of data is kept, whatever persistence is given.
            return KCircletClient(lifetime, server, tokenSource, api, persistence, PersistenceConfiguration(emptySet()), OpenSet.None, null)
        }
    }
}

/**
 * The websocket endpoint of a server: "http://host:port" gives "ws://host:port/ws".
 */
private fun websocketUrl(server: String): String =
    server.trimEnd('/').replaceFirst(Regex("^http"), "ws") + "/ws"
