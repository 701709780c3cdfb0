/*
 * Resolves a list of refs with one call. Each request is marked with the fullResolve flag of the
 * calling coroutine's context, and the returned records are then deserialized through
 * deserializeInBackground on the API's lifetime and arena.
 */
package circlet.platform.client.circlet.platform.client.arenas

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.services.ResolveRefRequest
import circlet.platform.api.services.impl.jsonify_List_ResolveRefRequest
import circlet.platform.api.services.impl.parse_ResolvedRecords
import circlet.platform.client.ApiService
import circlet.platform.client.ResolvedRecord
import circlet.platform.client.ResolvedRecordDeserializer
import circlet.platform.client.deserializeInBackground
import kotlin.coroutines.coroutineContext
import runtime.json.jsonObjectNode

/**
 * Fetches the records refs point to: the call "Arenas/resolveRefs" with
 * {"requests": [ResolveRefRequest], "acceptUnresolved": Boolean}, answered by ResolvedRecords.
 */
class ResolveRefsService(private val api: ApiService) {
    suspend fun resolve(refs: List<Ref<out ARecord>>, acceptUnresolved: Boolean): List<ResolvedRecord> {
        // Read from the caller's context, so wrapping a resolve in withFullResolve marks every
        // request of this call.
        val fullResolve = coroutineContext.fullResolve
        val requests = refs.map { ResolveRefRequest(it, fullResolve) }
        val resolved = api.makeCallNotNull("Arenas", "resolveRefs", jsonObjectNode {
            requests.jsonify_List_ResolveRefRequest(putContext("requests"), api.registry)
            put("acceptUnresolved", acceptUnresolved)
        }) { json, ctx -> json.parse_ResolvedRecords(ctx) }
        // Of the deserialized result, only its records are returned to the caller.
        return deserializeInBackground(api.lifetime, api.arena, api.registry, resolved.records, ResolvedRecordDeserializer.Json).records
    }
}
