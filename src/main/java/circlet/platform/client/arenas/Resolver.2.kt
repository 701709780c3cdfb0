package circlet.platform.client.arenas

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.client.ArenasCache
import circlet.platform.client.ResolvedRecord
import circlet.platform.client.UpdateKind

import libraries.klogging.KLoggers

private val log = KLoggers.logger(Resolver::class)

internal suspend fun ArenasCache.filterToResolve(refs: Iterable<Ref<ARecord>>, trace: String = "") : List<Ref<ARecord>> {
    // Grouping looks up each arena once, however many refs point into it.
    val refsByArena: Map<ArenaId, List<Ref<*>>> = refs.groupBy { it.arenaId }
    return refsByArena.flatMap { (arenaId, refs) ->
        @Suppress("UNCHECKED_CAST") val arena = lookupArena(arenaId, trace = "filter:$trace") as ClientArenaImpl
        arena.filterRefsForResolve(refs)
    }
}

suspend fun Map<ClientArenaImpl, List<ResolvedRecord>>.addRecords(): Map<ClientArenaImpl, Collection<ARecord>> {
    return this.mapValues {(arena,records) ->
        arena.addResolvedRecords(records)
    }
}

suspend fun Map<ClientArenaImpl, List<ResolvedRecord>>.addRecordsAndFireEvents()  {
    // Every arena stores its records before any event fires, so listeners see all resolved
    // records.
    addRecords().fireEvents(UpdateKind.REF_RESOLVED)
}

fun Map<ClientArenaImpl,Collection<ARecord>>.fireEvents(kind: UpdateKind) {
    this.forEach { (arena, records) ->
        arena.updatesHandler.fire(records, kind)
    }
}
