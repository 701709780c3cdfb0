/*
 * After a response is parsed, this asks the arena to resolve or fetch the refs collected during
 * parsing, keyed by the call's mark.
 */
package circlet.platform.client

import kotlinx.coroutines.CoroutineScope

class ApiServiceMakeCallClosure2x1(
    private val service: ApiService,
    private val rsp: RpcResponse<*>,
    private val call: ApiTracker.Call)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        service.arena.resolveRefsOrFetch(
            (rsp.value as ParseResult<*>).context.refs.toList(), false, call.mark.key
        )
    }
}
