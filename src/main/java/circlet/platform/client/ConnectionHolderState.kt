package circlet.platform.client

import runtime.net.WebSocket

sealed class ConnectionHolderState {
    /**
     * Before the socket has opened or failed.
     */
    object Initial : ConnectionHolderState()

    /**
     * Not final: a later close or auth failure replaces it.
     */
    class Open(val socket: WebSocket) : ConnectionHolderState()

    /**
     * The server refused the token: [code] is its authenticationError.
     */
    class AuthFailed(val code: String, val message: String?) : ConnectionHolderState()

    /**
     * The socket closed or could not connect. No state follows it.
     */
    object Closed : ConnectionHolderState()
}
