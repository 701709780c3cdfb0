package circlet.platform.client

import circlet.platform.api.Packet
import kotlinx.coroutines.channels.Channel
import libraries.coroutines.extra.Lifetime
import runtime.json.JsonElement
import runtime.reactive.Property

/**
 * A connection to the server that reconnects by itself when it drops.
 */
interface StableConnection {
    /**
     * Every packet the server sends, over all connections, in order.
     */
    val received: Channel<Packet>

    /**
     * The state of the current connection, as it drops and comes back.
     */
    val status: Property<ConnectionStatus>

    /**
     * Drops the connection and keeps it down until [interruptLifetime] ends.
     */
    fun interrupt(interruptLifetime: Lifetime)

    /**
     * Sends [json] to the server over the connection of the moment.
     */
    fun postJson(json: JsonElement)
}
