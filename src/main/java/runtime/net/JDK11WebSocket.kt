/*
 * Adapts the JDK java.net.http WebSocket to the program's WebSocket interface. create builds the
 * native socket with a timeout, headers and this object's jdkListener, then returns at once while
 * a background IO coroutine holds the pending build. Outgoing messages go through send into a
 * channel, and a worker sends them in order once onOpen completes ws. Incoming text parts are
 * joined and parsed as JSON, and each native event launches a coroutine on ui. close and cancel
 * act on the native socket only if it has opened, then terminate lifetime, which ends the worker.
 */
package runtime.net

import java.net.URI
import java.net.http.WebSocket as JavaWebSocket
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletionStage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.forEach
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.unlimitedChannel
import libraries.klogging.KLoggers
import runtime.json.jsonElement
import runtime.json.text
import runtime.ui

internal val log = KLoggers.logger(JDK11WebSocket::class)

@DelicateCoroutinesApi
class JDK11WebSocket(
    internal val listener: WebSocketListener
) : WebSocket {
    companion object {
        fun create(
            url: String,
            listener: WebSocketListener,
            connectTimeout: Duration,
            headers: List<Pair<String, String>>
        ): WebSocket {
            // The builder is reassigned because each header call returns a builder, and repeated
            // names each add one header.
            var builder = JDK11HttpImpl.httpClient.newWebSocketBuilder()
                .connectTimeout(connectTimeout)
            for ((n, v) in headers)
                builder = builder.header(n, v)
            // The wrapper is built before buildAsync because its jdkListener must be passed to the
            // native builder.
            val result = JDK11WebSocket(listener)
            val socketFuture = builder.buildAsync(
                URI.create(url),
                result.jdkListener
            )
            // The connection is awaited in a separate coroutine, so create never blocks on the
            // handshake.
            GlobalScope.launch(
                Dispatchers.IO,
                block = JDK11WebSocketCompanionCreateClosure2(connectTimeout, socketFuture, listener, result)
            )
            return result
        }
    }

    // Completed by onOpen on a JDK thread and read by the worker, close and cancel.
    @Volatile
    private var ws = CompletableDeferred<JavaWebSocket>()

    @Volatile
    internal var stateHolder: WebSocketState = WebSocketState.CLOSED

    // Owns the send worker, and terminating it in close or cancel stops queued sends.
    private val lifetime = LifetimeSource()

    // All messages are sent here
    private val queue = unlimitedChannel<WebSocketMessage>()

    init {
        // Sends queued messages one by one once the native socket is open
        @Suppress("deprecation")
        lifetime.launch(
            context = ui,
            coroutineName = "WebSocket worker [$id]"
        ) {
            // The worker suspends here until onOpen, so messages sent earlier just wait in the
            // queue.
            val socket = ws.await()
            queue.forEach { message ->
                try {
                    var messageToSend: String? = null
                    // Message types other than the three listed give a null future and are skipped
                    // without an error. messageToSend stays null for binary data, so the trace
                    // line shows null.
                    val future = when (message) {
                        is WebSocketTextMessage -> {
                            messageToSend = message.message
                            socket.sendText(messageToSend, true)
                        }
                        is WebSocketBinaryMessage -> socket.sendBinary(ByteBuffer.wrap(message.message), true)
                        is WebSocketJsonMessage -> {
                            messageToSend = message.json.text()
                            socket.sendText(messageToSend, true)
                        }
                        else -> null
                    }
                    // Awaiting each send keeps one send at a time, since the JDK socket fails a
                    // send started before the previous one has completed.
                    future?.await()
                    if (log.isTraceEnabled) log.trace("Sent WebSocket data $messageToSend")
                } catch (e: Exception) {
                    if (log.isWarnEnabled) log.warn(e, "Can't send WebSocket data")
                    // Ending as cancelled ends the worker quietly (the socket's listener tells of
                    // its end), so after one failed send the remaining queued messages are never sent.
                    throw CancellationException(e.message)
                }
            }
        }
    }

    private val jdkListener = object : JavaWebSocket.Listener {
        // Holds the text parts of the current message until the part marked last arrives.
        private var textFragments = StringBuilder()

        override fun onOpen(webSocket: JavaWebSocket) {
            if (log.isTraceEnabled)
                log.trace("[$id] Native web socket received onOpen")
            ws.complete(webSocket)
            GlobalScope.launch(ui, block = JDK11WebSocketJdkListenerOnOpenClosure1x2(this@JDK11WebSocket, webSocket))
        }

        override fun onText(
            webSocket: JavaWebSocket,
            data: CharSequence,
            last: Boolean
        ): CompletionStage<*>? {
            if (log.isTraceEnabled)
                log.trace(if (last)
                    "[$id] Native web socket received final text part: $data"
                else
                    "[$id] Native web socket received text part: $data")
            return try {
                if (last) {
                    val msgText = textFragments
                    // The builder is swapped before appending, so the next message starts empty.
                    // For example, parts "{\"a\"", ":1}" give "{\"a\":1}".
                    textFragments = StringBuilder()
                    msgText.append(data)
                    // Each part is followed by request(1) so the JDK delivers one more part or
                    // message.
                    webSocket.request(1)
                    val s = msgText.toString()
                    // A parse failure is caught below, logged unless it is a cancellation, and
                    // rethrown to the JDK.
                    val json = jsonElement(s)
                    GlobalScope.launch(ui, block = JDK11WebSocketJdkListenerOnTextClosure1x2(this@JDK11WebSocket, json))
                } else {
                    textFragments.append(data)
                    webSocket.request(1)
                }
                // Returning null tells the JDK that the data has been consumed and may be reused
                // at once.
                null
            } catch (t: Throwable) {
                if (t !is CancellationException && log.isErrorEnabled)
                    log.error(t, "Exception in onText() WebSocket invocation")
                throw t
            }
        }

        override fun onBinary(
            webSocket: JavaWebSocket,
            data: ByteBuffer,
            last: Boolean
        ): CompletionStage<*>? {
            if (log.isWarnEnabled)
                log.warn("[$id] Unexpected onBinary invocation")
            // The default implementation requests one more message and returns null, so binary
            // frames are dropped.
            return super.onBinary(webSocket, data, last)
        }

        override fun onClose(webSocket: JavaWebSocket, code: Int, reason: String?): CompletionStage<*>? {
            if (log.isTraceEnabled)
                log.trace("[$id] Native web socket received onClose, $code $reason")
            GlobalScope.launch(ui, block = JDK11WebSocketJdkListenerOnCloseClosure1x2(this@JDK11WebSocket))
            return null
        }

        override fun onError(webSocket: JavaWebSocket, t: Throwable) {
            if (log.isTraceEnabled)
                log.trace(t, "[$id] Native web socket received onFailure")
            GlobalScope.launch(ui, block = JDK11WebSocketJdkListenerOnErrorClosure1x2(this@JDK11WebSocket))
        }
    }

    // Used only in log text and the worker's coroutine name.
    private val id: Int get() = System.identityHashCode(jdkListener)

    override val connectState: WebSocketState get() = stateHolder

    override fun send(message: WebSocketMessage) {
        // The channel is unlimited, so this never suspends, and its result is not checked.
        queue.trySend(message)
    }

    override fun close() {
        try {
            if (log.isTraceEnabled)
                log.trace("[$id] Closing native web socket")
            // Before onOpen there is no native socket, so close only terminates lifetime. 1000 is
            // the WebSocket normal-closure status.
            if (ws.isCompleted)
                ws.getCompleted().sendClose(1000, "gone")
        } finally {
            // Runs even if sendClose throws, so the worker always stops.
            lifetime.terminate()
        }
    }

    override fun cancel() {
        try {
            if (log.isTraceEnabled)
                log.trace("[$id] Cancelling native web socket")
            if (ws.isCompleted)
                // abort drops the connection without a close handshake.
                ws.getCompleted().abort()
        } finally {
            lifetime.terminate()
        }
    }
}
