package runtime

/**
 * The server turned the call away for too many requests; repeating it later may succeed.
 */
class RpcServerRateLimitedException(message: String) : RetryableRpcException(message)
