package circlet.platform.client

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.client.arenas.ClientArenaImpl
import circlet.platform.client.arenas.Resolver
import circlet.platform.client.arenas.addRecordsAndFireEvents
import circlet.platform.client.circlet.platform.client.arenas.ResolveRefsService
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

/**
 * The client's arenas: refs resolve against the records held here, and missing records are fetched
 * from the server.
 */
class ArenaManager(val lifetime: Lifetime, private val api: ApiService) : RefResolver {
    private val service = ResolveRefsService(api)
    private val cache = ArenasCache { ClientArenaImpl(it, api) }

    /**
     * Reads only what is already held; it never fetches and never creates an arena.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ARecord> resolveOrNull(ref: Ref<T>): T? = cache.getOrNull(ref.arenaId)?.get(ref.id) as T?

    /**
     * With [loadFully] the arena is loaded whole before it is returned. [mark] names who asks, for
     * the log.
     */
    suspend fun lookupArena(arenaId: String, loadFully: Boolean = false, mark: String? = null): ClientArena {
        // Creates the arena if it is absent, so later refs into it find it.
        val arena = cache.lookupArena(arenaId, trace = mark ?: "")
        if (loadFully) arena.ensureFullyLoaded()
        return arena
    }

    /**
     * Fetches the records of [refs] that are not held yet, and the records they refer to. Unless
     * [acceptUnresolved], a ref the server cannot resolve fails the call. [key] names who asks.
     */
    suspend fun resolveRefsOrFetch(refs: List<Ref<ARecord>>, acceptUnresolved: Boolean, key: String? = null) {
        // No resolver and no server round trip for an empty list.
        if (refs.isEmpty()) return
        val resolver = Resolver(cache, service)
        resolver.resolve(refs, acceptUnresolved, key ?: "")
        // Records are stored and listeners told only after the whole resolve finishes; if it
        // fails, none are stored.
        resolver.resolved.addRecordsAndFireEvents()
    }

    /**
     * Stores records that came whole in a reply.
     */
    suspend fun addRecords(records: Collection<ARecord>) {
        // Grouped by arena, so each arena gets one batch and one round of events.
        records.groupBy { it.arenaId }.forEach { (arenaId, inArena) ->
            val arena = cache.getValue(arenaId)
            arena.addResolvedRecords(inArena.map { ResolvedRecord(it, false, null) })
            arena.updatesHandler.fire(inArena, UpdateKind.REF_RESOLVED)
        }
    }

    /**
     * Creates an empty arena if none exists yet; nothing is fetched.
     */
    fun <T : ARecord> property(ref: Ref<T>): Property<T> {
        @Suppress("UNCHECKED_CAST")
        return cache.getValue(ref.arenaId).property(ref.id) as Property<T>
    }
}
