package circlet.platform.client

import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import libraries.coroutines.extra.Lifetime
import runtime.json.JsonElement
import runtime.reactive.Property

/**
 * Carries RPC calls to the server and routes what the server pushes.
 */
interface Transport {
    /**
     * The state of the connection that calls and pushes go over. A subscription does not carry
     * over a reconnect: a subscriber that needs it again registers [handlePushesEnded] and
     * subscribes anew there, as ClientArenaImpl does.
     */
    val connectionStatus: Property<ConnectionStatus>

    /**
     * Becomes true once the server says this client is too old.
     */
    val clientOutdated: Property<Boolean>

    /**
     * Grows by one on every new connection.
     */
    val connectionGeneration: Int

    /**
     * Tells the server which version of [service] this client speaks, now and on every reconnect.
     */
    fun apiVersion(service: String, version: String)

    /**
     * Hands every push sent to [path] to [handler], parsed by [parser], while [lifetime] lasts.
     */
    fun <T> handlePushes(path: String, lifetime: Lifetime, parser: (Packet) -> T, handler: handler<T>)

    /**
     * Runs [handler] once, on the next connection, unless [lifetime] ends first: the pushes of the
     * previous connection have ended by then.
     */
    fun handlePushesEnded(path: String, lifetime: Lifetime, handler: () -> Unit)

    /**
     * Sends one call to [path] and suspends until its reply, parsed by [parser], or its failure.
     * [timeout] is in milliseconds; null takes the transport's default.
     */
    suspend fun <T> rpc(path: String, payload: JsonElement, meta: PacketMeta?, timeout: Int?, parser: (Packet) -> T): RpcResponse<T>
}
