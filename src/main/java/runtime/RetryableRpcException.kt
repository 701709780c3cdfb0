package runtime

/**
 * A call that failed for a passing reason, so the same call may succeed when repeated.
 */
open class RetryableRpcException(message: String) : Exception(message)
