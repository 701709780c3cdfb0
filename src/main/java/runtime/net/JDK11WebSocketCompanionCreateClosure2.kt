/*
 * Watches one connect attempt from a coroutine. If the socket arrives in time, the run ends with
 * nothing more done here. Otherwise a close code is picked, the wrapper is marked CLOSED first,
 * and a task on the ui dispatcher is given the listener, the wrapper and the code.
 */
package runtime.net

import java.net.http.WebSocket as JavaWebSocket
import java.net.http.WebSocketHandshakeException
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import runtime.ui

/**
 * Waits for the native socket to connect. A connect that fails or outlasts [connectTimeout] is
 * reported to the listener as a failure: with the HTTP status of a refused handshake, else 1006
 * (abnormal closure).
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
internal class JDK11WebSocketCompanionCreateClosure2(
    private val connectTimeout: Duration,
    private val socketFuture: CompletableFuture<JavaWebSocket>,
    private val listener: WebSocketListener,
    private val result: JDK11WebSocket
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val code = try {
            val socket = withTimeoutOrNull(connectTimeout.toMillis(), JDK11WebSocketCompanionCreateSocketClosure2x1(socketFuture))
            if (socket != null) return
            if (log.isWarnEnabled) log.warn("WebSocket connect timed out after $connectTimeout")
            // Cancelling the future means it can no longer complete with a socket once the timeout
            // has passed.
            socketFuture.cancel(true)
            ABNORMAL_CLOSURE
        } catch (e: CancellationException) {
            // Cancellation of this coroutine is passed on rather than reported as a failed
            // connect.
            throw e
        } catch (t: Throwable) {
            if (log.isWarnEnabled) log.warn("WebSocket connect failed: $t")
            // The handshake exception is looked for on the throwable and one cause down; for
            // example, a handshake refused with 401 yields code 401.
            val handshake = t as? WebSocketHandshakeException ?: t.cause as? WebSocketHandshakeException
            handshake?.response?.statusCode() ?: ABNORMAL_CLOSURE
        }
        result.stateHolder = WebSocketState.CLOSED
        scope.launch(ui, block = JDK11WebSocketCompanionCreateClosure2x3x1(listener, result, code))
    }
}

internal const val ABNORMAL_CLOSURE = 1006
