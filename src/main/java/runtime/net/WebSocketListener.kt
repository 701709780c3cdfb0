package runtime.net

/**
 * Receives the events of one [WebSocket]. After [onClose] or [onFailure] no more events come.
 */
interface WebSocketListener {
    fun onOpen(socket: WebSocket)

    fun onMessage(socket: WebSocket, message: WebSocketMessage)

    /**
     * A normal close. A failed connect or an error goes to [onFailure] instead.
     */
    fun onClose(socket: WebSocket)

    /**
     * [code] is the HTTP status of a refused handshake, else a websocket close code.
     */
    fun onFailure(socket: WebSocket, code: Int)
}
