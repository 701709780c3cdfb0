/*
 * A call that timed out; being retryable, repeating it may succeed.
 */
package runtime

class RpcTimeoutException(message: String) : RetryableRpcException(message)
