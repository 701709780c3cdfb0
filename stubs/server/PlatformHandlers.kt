package server

import circlet.platform.api.services.ArenaEtag
import circlet.platform.api.services.ArenaResponse
import circlet.platform.api.services.ResolvedRecords
import circlet.platform.api.services.impl.jsonify_ArenaResponse
import circlet.platform.api.services.impl.jsonify_List_ArenaResponse
import circlet.platform.api.services.impl.jsonify_ResolvedRecords
import circlet.platform.api.services.impl.parse_List_LoadArenaRequest
import circlet.platform.api.services.impl.parse_List_ResolveRefRequest
import circlet.platform.api.services.impl.parse_List_String
import com.fasterxml.jackson.databind.JsonNode
import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.jsonObjectNode
import runtime.json.jsonValueText
import runtime.json.jsonElement
import runtime.json.unwrap

/**
 * The platform's own calls: ending subscriptions, and the arenas' records from the store.
 */
internal fun StandInServer.platformHandlers() {
    rpc("FluxService/terminateFluxes") { payload ->
        payload["fluxIds"]!!.parse_List_String(context).forEach { session.terminateFlux(it) }
        null
    }

    // The records the refs point to; with fullResolve also the records those refer to, and so on.
    rpc("Arenas/resolveRefs") { payload ->
        val acceptUnresolved = payload["acceptUnresolved"]?.asValue()?.boolValue() ?: false
        val found = LinkedHashMap<String, JsonObject>()
        fun collect(arenaId: String, id: String, full: Boolean) {
            if ("$arenaId/$id" in found) return
            val record = visibleArena(arenaId)[id] ?: return
            found["$arenaId/$id"] = record
            if (full) refsIn(unwrap(record)).forEach { (a, i) -> collect(a, i, true) }
        }
        for (request in payload["requests"]!!.parse_List_ResolveRefRequest(context)) {
            val ref = request.ref
            if (visibleArena(ref.arenaId)[ref.id] == null && !acceptUnresolved) throw notFound("${ref.arenaId}/${ref.id} is not found")
            collect(ref.arenaId, ref.id, request.fullResolve == true)
        }
        val arenas = found.values.map { refsOf(unwrap(it))!!.first }.distinct()
        val resolved = ResolvedRecords(found.values.toList(), arenas.map { ArenaEtag(it, visibleArena(it).version.toString()) })
        jsonObjectNode { resolved.jsonify_ResolvedRecords(this, registry) }
    }

    // Subscribes to arenas: the initial value holds all their records (whatever etag the client
    // has), then every added or changed record is pushed.
    flux("Arenas/loadArenas") { payload ->
        val responses = payload["requests"]!!.parse_List_LoadArenaRequest(context).map { request ->
            val arena = visibleArena(request.arenaId)
            onChange(arena) { change ->
                val record = change.new ?: return@onChange
                val update = ArenaResponse.Update(request.arenaId, arena.version.toString(), listOf(record), false)
                push(jsonObjectNode { update.jsonify_ArenaResponse(this, registry) })
            }
            ArenaResponse.Update(request.arenaId, arena.version.toString(), arena.all(), true)
        }
        jsonElement(jsonValueText { responses.jsonify_List_ArenaResponse(this, registry) })
    }
}

/**
 * The (arenaId, id) of a node that has both, a ref or a record.
 */
private fun refsOf(node: JsonNode): Pair<String, String>? {
    if (!node.isObject || !node.path("arenaId").isTextual || !node.path("id").isTextual) return null
    return node.get("arenaId").asText() to node.get("id").asText()
}

/**
 * The refs found inside a record, at any depth.
 */
private fun refsIn(record: JsonNode): List<Pair<String, String>> {
    val refs = mutableListOf<Pair<String, String>>()
    fun walk(node: JsonNode) {
        if (node !== record && !node.has("className")) refsOf(node)?.let { refs.add(it) }
        node.elements().forEach { walk(it) }
    }
    walk(record)
    return refs
}
