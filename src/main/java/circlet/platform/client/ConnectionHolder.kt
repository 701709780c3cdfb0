/*
 * Owns one websocket: it is created on construction and closed when the lifetime ends. Listener
 * callbacks move the state from Initial to Open, and then to AuthFailed or Closed. Each JSON
 * message is parsed into a Packet, its epoch is handed to the tracker, and the packet is offered
 * to the received channel. Every callback returns at once after the lifetime has ended.
 */
package circlet.platform.client

import circlet.platform.api.CallContextImpl
import circlet.platform.api.Packet
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.impl.parse_Packet
import circlet.platform.client.circlet.platform.client.EpochTracker
import kotlinx.coroutines.channels.SendChannel
import libraries.coroutines.extra.Lifetime
import runtime.message
import runtime.net.WebSocket
import runtime.net.WebSocketFactory
import runtime.net.WebSocketJsonMessage
import runtime.net.WebSocketListener
import runtime.net.WebSocketMessage
import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty

/**
 * One websocket connection, open while [lifetime] lasts. Parsed packets go to [received], except a
 * push that refuses the token: that one ends the connection as [ConnectionHolderState.AuthFailed].
 */
class ConnectionHolder(
    private val lifetime: Lifetime,
    private val registry: ExtendableSerializationRegistry,
    private val received: SendChannel<Packet>,
    socketsFactory: WebSocketFactory,
    url: String,
    headers: List<Pair<String, String>>,
    private val epochTracker: EpochTracker?
) {
    val state: MutableProperty<ConnectionHolderState> = mutableProperty(ConnectionHolderState.Initial)

    private val listener = object : WebSocketListener {
        override fun onOpen(socket: WebSocket) {
            // Callbacks can still arrive after the lifetime ends and the socket is closed, and
            // they must not change the state.
            if (lifetime.isTerminated) return
            state.value = ConnectionHolderState.Open(socket)
        }

        override fun onMessage(socket: WebSocket, message: WebSocketMessage) {
            if (lifetime.isTerminated) return
            val json = (message as? WebSocketJsonMessage)?.json
            if (json == null) {
                log.warn("Dropped a websocket message that is not JSON")
                return
            }
            val packet = json.parse_Packet(CallContextImpl(registry, null))
            // Any epoch the packet carries updates the tracker, when one was given, before the
            // auth check, so it applies even when the connection is about to end.
            packet.epoch?.let { epochTracker?.epoch?.value = it }

            val failure = packet.failure
            // Id 0 marks a packet that answers no call. With an authentication error, such a
            // packet ends the connection instead of being delivered.
            if (packet.id == 0 && failure?.authenticationError != null) {
                state.value = ConnectionHolderState.AuthFailed(failure.authenticationError, failure.message)
                // Closing the socket leads to onClose, and closed() then keeps AuthFailed instead
                // of replacing it.
                socket.close()
                return
            }
            // trySend does not suspend inside the socket callback, and its result is ignored, so a
            // packet the channel refuses is not delivered.
            received.trySend(packet)
        }

        override fun onClose(socket: WebSocket) = closed()

        override fun onFailure(socket: WebSocket, code: Int) {
            log.info("Websocket failed with code $code")
            closed()
        }
    }

    init {
        val socket = socketsFactory.create(url, listener, headers)
        lifetime.add { socket.close() }
    }

    // AuthFailed and Closed are final, so each connection reports its end once.
    private fun closed() {
        if (lifetime.isTerminated) return
        val current = state.value
        if (current is ConnectionHolderState.AuthFailed || current == ConnectionHolderState.Closed) return
        state.value = ConnectionHolderState.Closed
    }
}
