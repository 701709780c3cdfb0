/*
 * Resolves record references in rounds. Each round filters refs through the arenas cache, drops
 * selectors already seen, asks the service for the rest and stores the results. It then repeats
 * for the refs found inside the returned records. The resolved property groups the stored records
 * by arena, addRecords gives each arena its batch, and fireEvents notifies each arena's updates
 * handler.
 */
package circlet.platform.client.arenas

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.selector
import circlet.platform.client.ArenasCache
import circlet.platform.client.ResolvedRecord
import circlet.platform.client.UpdateKind
import circlet.platform.client.circlet.platform.client.arenas.ResolveRefsService
import kotlin.coroutines.coroutineContext
import libraries.klogging.KLoggers

class Resolver(
    private val arenas: ArenasCache,
    private val service: ResolveRefsService,
    selectors: Collection<String>? = null
) {
    private val parsedRefs: MutableMap<Ref<ARecord>, ResolvedRecord> = mutableMapOf()
    /**
     * Seeded with the constructor selectors so those are never fetched. It grows with every
     * resolved record's selector, which stops refetching and ends the recursion once a round
     * brings no new selectors.
     */
    private val resolvingSelectors: MutableSet<String> = selectors?.toMutableSet() ?: mutableSetOf()

    /**
     * Recomputed on each read; arenas.getValue throws if a record's arena id has no entry in the
     * cache.
     */
    val resolved: Map<ClientArenaImpl, List<ResolvedRecord>>
        get() = parsedRefs
            .values
            .groupBy { it.record.arenaId }
            .mapKeys { arenas.getValue(it.key) }

    suspend fun resolveRecordsFromServer(
        refs: Collection<Ref<out ARecord>>,
        acceptUnresolved: Boolean = false,
        trace: String? = null
    ) {
        // Collect resolve statistics when the coroutine context carries them
        coroutineContext[ResolveStatsContextElement.Key]?.stats?.let { p ->
            p.hops++
            p.refs += refs.size
            p.refsSequence.add(refs.map { ref -> ref.selector() })
        }

        val resolved = service.resolve(refs.toList(), acceptUnresolved)
        // Keyed by record id and arena id, so a later result for the same record replaces the
        // earlier one.
        parsedRefs.putAll(resolved.map { ref(it.record) to it })
        resolvingSelectors.addAll(resolved.map { it.record.selector })

        // A null refs set counts as no nested refs.
        val flatRefs = resolved.flatMap { r -> r.refs ?: emptySet() }

        resolve(flatRefs, trace = trace ?: "fromServer")
    }


    /**
     * The server is not called when filtering leaves nothing; takeIf then yields null and the
     * elvis returns Unit. The acceptUnresolved flag is passed on to every later round.
     */
    suspend fun resolve(
        refs: Collection<Ref<out ARecord>>,
        acceptUnresolved: Boolean = false,
        trace: String = ""
    ): Unit = refs
        .let { arenas.filterToResolve(it, trace) }
        .filterNot { it.selector() in resolvingSelectors }
        .takeIf { it.isNotEmpty() }
        ?.let { rs ->
            resolveRecordsFromServer(rs, acceptUnresolved, trace)
        } ?: Unit

    private fun ref(record: ARecord) = Ref<ARecord>(record.id, record.arenaId)
}

private val log = KLoggers.logger(Resolver::class)

/**
 * Groups refs by arena id so each arena is looked up once and filters only its own refs; the
 * surviving refs from all arenas are joined into one list.
 */
internal suspend fun ArenasCache.filterToResolve(refs: Iterable<Ref<ARecord>>, trace: String = "") : List<Ref<ARecord>> {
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

/**
 * Records are added first, and REF_RESOLVED fires with the records that addResolvedRecords
 * returned for each arena.
 */
suspend fun Map<ClientArenaImpl, List<ResolvedRecord>>.addRecordsAndFireEvents()  {
    addRecords().fireEvents(UpdateKind.REF_RESOLVED)
}

fun Map<ClientArenaImpl,Collection<ARecord>>.fireEvents(kind: UpdateKind) {
    this.forEach { (arena, records) ->
        arena.updatesHandler.fire(records, kind)
    }
}
