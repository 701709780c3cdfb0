/*
 * Marks the socket CLOSED before telling its listener, so the listener already reads the final
 * state.
 */
package runtime.net

import kotlinx.coroutines.CoroutineScope

internal class JDK11WebSocketJdkListenerOnCloseClosure1x2(
    private val socket: JDK11WebSocket
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        socket.stateHolder = WebSocketState.CLOSED
        socket.listener.onClose(socket)
    }
}
