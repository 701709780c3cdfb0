package circlet.platform.client

import circlet.platform.api.Packet
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

/**
 * A call sent and not yet answered. [deadline] is the time its timer fires.
 */
class RpcRequest<T>(
    val packet: Packet,
    callback: CancellableContinuation<RpcResponse<T>>,
    val timer: Job?,
    val timeoutMs: Int,
    val deadline: Long,
    val parser: (Packet) -> T
) {
    /**
     * Typed loosely so a request held as RpcRequest<*> can still be resumed with what its own
     * parser returned.
     */
    @Suppress("UNCHECKED_CAST")
    val callback: CancellableContinuation<RpcResponse<Any?>> = callback as CancellableContinuation<RpcResponse<Any?>>
}
