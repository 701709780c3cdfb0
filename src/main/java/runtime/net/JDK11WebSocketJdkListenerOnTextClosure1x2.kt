package runtime.net

import kotlinx.coroutines.CoroutineScope
import runtime.json.JsonElement

/**
 * Hands one complete, parsed text message to the listener.
 */
internal class JDK11WebSocketJdkListenerOnTextClosure1x2(
    private val socket: JDK11WebSocket,
    private val json: JsonElement
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only passes the message on; the socket state is left as it is.
        socket.listener.onMessage(socket, WebSocketJsonMessage(json))
    }
}
