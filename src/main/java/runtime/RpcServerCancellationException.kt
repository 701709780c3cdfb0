package runtime

/**
 * The server cancelled the call while it was running.
 */
class RpcServerCancellationException(message: String) : Exception(message)
