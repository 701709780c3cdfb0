/*
 * Coroutine block that suspends until the native WebSocket build future completes and returns the
 * socket. If the future fails, await rethrows its exception.
 */
package runtime.net

import java.net.http.WebSocket as JavaWebSocket
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

internal class JDK11WebSocketCompanionCreateSocketClosure2x1(
    private val socketFuture: CompletableFuture<JavaWebSocket>
) : suspend (CoroutineScope) -> JavaWebSocket {
    override suspend fun invoke(scope: CoroutineScope): JavaWebSocket {
        return socketFuture.await()
    }
}
