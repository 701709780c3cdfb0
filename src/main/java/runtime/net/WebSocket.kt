package runtime.net

/**
 * A client websocket. Messages passed to [send] are queued and go out in order once the socket is
 * open.
 */
interface WebSocket {
    /**
     * Only OPEN or CLOSED; a socket whose connect failed also reads CLOSED.
     */
    val connectState: WebSocketState

    fun send(message: WebSocketMessage)

    /**
     * Closes the socket normally.
     */
    fun close()

    /**
     * Drops the socket at once, without the closing handshake.
     */
    fun cancel()
}
