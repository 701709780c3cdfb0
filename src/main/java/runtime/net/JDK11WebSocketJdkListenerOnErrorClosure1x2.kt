package runtime.net

import kotlinx.coroutines.CoroutineScope

/**
 * The JDK reports no code with an error, so the failure goes out as 1006 (abnormal closure).
 */
internal class JDK11WebSocketJdkListenerOnErrorClosure1x2(
    private val socket: JDK11WebSocket
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Marked closed before the listener hears of the failure. No further events follow it.
        socket.stateHolder = WebSocketState.CLOSED
        socket.listener.onFailure(socket, ABNORMAL_CLOSURE)
    }
}
