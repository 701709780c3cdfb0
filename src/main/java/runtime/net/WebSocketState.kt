/*
 * The connection state a websocket reports through connectState.
 */
package runtime.net

enum class WebSocketState {
    OPEN,
    CLOSED
}
