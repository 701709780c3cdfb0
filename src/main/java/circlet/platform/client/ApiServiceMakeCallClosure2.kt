/*
 * Runs one RPC call as a suspendable closure. It registers the call with ApiTracker, sends it over
 * the transport, and then feeds the parsed response into the client arena. Records from the
 * response context are added first, then references are resolved, then optimistic updates grouped
 * by arena are applied. Each phase is wrapped in UserTiming marks, and the parsed result is
 * returned last.
 */
package circlet.platform.client

import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import circlet.platform.api.PacketMeta
import circlet.platform.api.UserTiming
import circlet.platform.api.nowMs
import circlet.platform.client.arenas.ClientArenaImpl
import circlet.platform.client.arenas.OptimisticRecord
import circlet.platform.client.arenas.ResolveStatsContextElement
import circlet.platform.client.arenas.etag
import circlet.platform.client.circlet.platform.client.arenas.fullResolve
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import runtime.RpcServerRateLimitedException
import runtime.json.JsonElement
import runtime.json.JsonObject

internal class ApiServiceMakeCallClosure2(
    private val service: String,
    private val method: String,
    private val payload: JsonObject,
    private val meta: PacketMeta?,
    private val apiService: ApiService,
    private val parse: (JsonElement, CallContext) -> Any?
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val callStart = nowMs
        // The call is recorded before the request goes out, so its mark and stats are available
        // for every timing step below.
        val call = ApiTracker.record(service, method, payload, meta)
        val rsp = try {
            apiService.transport.rpc(
                "$service/$method", payload, meta, apiService.timeout,
                ApiServiceMakeCallRspClosure2x1(apiService, service, method, callStart, call, parse)
            ) as RpcResponse<*>
        }
        catch (t: RpcServerRateLimitedException) {
            // Listeners are notified of rate limiting, and the same exception is rethrown to the
            // caller.
            apiService.rateLimited.fire(t)
            throw t
        }
        finally {
            // This runs on success and on any exception, so the call's timing mark is always
            // closed.
            endCallTiming(call)
        }

        // Deserialized records of every update, grouped by the arena they belong to
        val updates = rsp.updates?.fold(mutableMapOf<String, MutableList<List<OptimisticRecord>>>()) { acc, update ->
            val arenas = acc.getOrPut(update.arenaId) { mutableListOf() }
            // The etag is converted once per update and shared by all of that update's records.
            val etag = etag(update.etag)
            // Records for which tryDeserialize returns null are skipped, so a list may be shorter
            // than update.records.
            arenas.add(update.records.mapNotNull { rec ->
                apiService.registry.tryDeserialize<ARecord>(rec, (rsp.value as ParseResult<*>).context)?.let {
                    OptimisticRecord(it, etag)
                }
            })
            acc
        }

        apiService.arena.addRecords((rsp.value as ParseResult<*>).context.records)

        // For example, mark key "X" under full resolve gives "X:resolveRefs_F".
        val timingName = "${call.mark.key}:resolveRefs${if (coroutineContext.fullResolve) "_F" else ""}"
        val resolveRefsMark = UserTiming.start(timingName)
        try {
            val resolveStatsMetricsEnvelope = call.resolveStats
            if (resolveStatsMetricsEnvelope != null) {
                // When the call carries resolve stats, resolution runs inside a
                // ResolveStatsContextElement; otherwise refs are resolved directly with the false
                // flag.
                withContext(
                    ResolveStatsContextElement(resolveStatsMetricsEnvelope),
                    ApiServiceMakeCallClosure2x1(apiService, rsp, call)
                )
            }
            else {
                apiService.arena.resolveRefsOrFetch(
                    (rsp.value as ParseResult<*>).context.refs.toList(), false, call.mark.key
                )
            }
        }
        finally {
            UserTiming.end(resolveRefsMark)
        }

        val lookupArenaMark = UserTiming.start("${call.mark.key}:lookupArenas")
        try {
            if (updates != null) {
                for ((arenaId, arena) in updates) {
                    val arenaImpl = apiService.arena.lookupArena(arenaId, mark = call.mark.key) as ClientArenaImpl
                    // Several updates for the same arena are flattened into one list, in response
                    // order.
                    arenaImpl.unsafeApplyOptimisticUpdateFromResponse(arena.flatten())
                }
            }
        }
        finally {
            UserTiming.end(lookupArenaMark)
        }

        return (rsp.value as ParseResult<*>).result
    }
}

private fun endCallTiming(call: ApiTracker.Call) {
    // An empty string is passed when the call has no stats.
    UserTiming.end(call.mark, call.stats?.timeSpent?.toString() ?: "")
}
