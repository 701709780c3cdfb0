package runtime.utils

/**
 * A type that cannot travel over RPC.
 */
class NotSupportedInRpc(message: String) : RuntimeException(message)
