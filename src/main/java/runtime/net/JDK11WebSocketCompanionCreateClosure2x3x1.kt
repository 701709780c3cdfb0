/*
 * Coroutine block that reports a failure to the listener, passing the JDK11WebSocket and the
 * integer code it was built with.
 */
package runtime.net

import kotlinx.coroutines.CoroutineScope

internal class JDK11WebSocketCompanionCreateClosure2x3x1(
    private val listener: WebSocketListener,
    private val result: JDK11WebSocket,
    private val code: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener.onFailure(
            result,
            code
        )
    }
}
