package circlet.platform.client

import runtime.net.WebSocket

/**
 * Only Connected starts the subscriptions of durableFlux.
 */
sealed class ConnectionStatus {
    /**
     * [attempt] counts the failed connects in a row; 0 before the first one.
     */
    class Connecting(val attempt: Int) : ConnectionStatus()

    class Connected(val connection: WebSocket) : ConnectionStatus()

    /**
     * The server refused the token and the token source could not give a better one; the client
     * does not reconnect by itself.
     */
    class AuthFailed(val message: String?) : ConnectionStatus()
}
