package runtime.net

/**
 * Opens websockets; the connection starts at once and [listener] hears how it goes.
 */
fun interface WebSocketFactory {
    /**
     * [headers] is a list of pairs, so a header name may repeat.
     */
    fun create(url: String, listener: WebSocketListener, headers: List<Pair<String, String>>): WebSocket
}
