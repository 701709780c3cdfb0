package runtime

/**
 * A call the server answered with a failure.
 */
open class RpcException(val failure: FailureInfo, val path: String) : Exception("$path: ${failure.message}")
