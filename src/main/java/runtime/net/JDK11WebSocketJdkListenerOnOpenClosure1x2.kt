package runtime.net

import java.net.http.WebSocket as JavaWebSocket
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the socket open, tells the listener, then asks the JDK for the first message: the
 * overridden onOpen no longer does that, and without it no message would ever arrive.
 */
internal class JDK11WebSocketJdkListenerOnOpenClosure1x2(
    private val socket: JDK11WebSocket,
    private val webSocket: JavaWebSocket
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Marked open first, so the listener already sees OPEN when it is told.
        socket.stateHolder = WebSocketState.OPEN
        socket.listener.onOpen(socket)
        // Asks for one message only. Under the JDK websocket API each further message needs its
        // own request.
        webSocket.request(1)
    }
}
