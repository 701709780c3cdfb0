/*
 * Holds one arena's records in an insertion-ordered map, each wrapped as a ServerRecord, together
 * with a MutableProperty per record id that is created on demand. A single monitor on the map
 * guards both. Records come from ref resolves, call replies, optimistic local changes and the
 * arena subscription. ensureFullyLoaded starts the subscription once and shares its first load
 * through a CompletableDeferred. The subscription sends the last etag, applies pushes in the order
 * they arrive, and, when the transport reports that the pushes have ended, ends itself and opens a
 * new one. Tombstoned records stay in the map but are hidden from readers.
 */
package circlet.platform.client.arenas

import circlet.platform.api.ARecord
import circlet.platform.api.CallContextImpl
import circlet.platform.api.FluxId
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.api.services.ArenaResponse
import circlet.platform.api.services.LoadArenaRequest
import circlet.platform.api.services.impl.jsonify_List_LoadArenaRequest
import circlet.platform.api.services.impl.parse_ArenaResponse
import circlet.platform.api.services.impl.parse_List_ArenaResponse
import circlet.platform.client.ApiService
import circlet.platform.client.ArenaUpdates
import circlet.platform.client.CallContext
import circlet.platform.client.ClientArena
import circlet.platform.client.ParseResult
import circlet.platform.client.ResolvedRecord
import circlet.platform.client.UpdateKind
import circlet.platform.client.channel
import kotlinx.coroutines.CompletableDeferred
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import runtime.json.jsonObjectNode
import runtime.ui
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty

/**
 * The records of arena [arenaId] held by the client, each as the server last sent it (or as the
 * client changed it ahead of the server).
 */
class ClientArenaImpl(
    override val arenaId: ArenaId,
    private val api: ApiService
) : ClientArena {
    /**
     * Keyed by record id. synchronized(records) guards both this map and properties.
     */
    private val records = LinkedHashMap<String, ServerRecord>()
    /**
     * Filled only by property(); store sets their values after releasing the lock.
     */
    private val properties = HashMap<String, MutableProperty<ARecord>>()
    /**
     * The version last applied from an update or reply, sent when subscribing; null until the
     * first one arrives.
     */
    private var etag: Etag? = null
    /**
     * The first load that callers share. It is reset to null on failure so that the next
     * ensureFullyLoaded subscribes again.
     */
    private var loaded: CompletableDeferred<Unit>? = null

    val updatesHandler = ArenaUpdates()

    override val updates: ArenaUpdates
        get() = updatesHandler

    /**
     * The record [id], or null while it is not here or deleted.
     */
    fun get(id: String): ARecord? = synchronized(records) {
        // A tombstoned record counts as absent.
        records[id]?.takeUnless { it.isTombstone }?.record
    }

    override fun allRecords(): List<ARecord> = synchronized(records) {
        records.values.filter { !it.isTombstone }.map { it.record }
    }

    /**
     * The refs whose records are missing here or out of date.
     */
    fun filterRefsForResolve(refs: List<Ref<*>>): List<Ref<ARecord>> = synchronized(records) {
        // A ref needs resolving when no record is held for it, or when the held record is Outdated
        // and not stuck. Any other held state counts as current.
        refs.filter { ref ->
            when (val held = records[ref.id]) {
                null -> true
                is ServerRecord.Outdated -> !held.stuck
                else -> false
            }
        }.map { Ref<ARecord>(it.id, it.arenaId, it.resolver) }
    }

    /**
     * Stores the records; the caller fires the updates.
     */
    suspend fun addResolvedRecords(records: List<ResolvedRecord>): Collection<ARecord> {
        // Stored as ServerRecord.Unknown, whereas updates and replies are stored as Actual.
        store(records.map { ServerRecord.Unknown(it) })
        return records.map { it.record }
    }

    fun unsafeApplyOptimisticUpdateFromResponse(records: List<OptimisticRecord>) {
        // An empty reply changes nothing and fires nothing.
        if (records.isEmpty()) return
        store(records.map { ServerRecord.Actual(it.record, false) })
        // The etag of the last record in the reply becomes the arena's etag.
        etag = records.last().etag
        updatesHandler.fire(records.map { it.record }, UpdateKind.UPDATE)
    }

    override suspend fun applyOptimisticUpdate(record: ARecord) {
        // Stored as Actual, which filterRefsForResolve treats as current, so the local change is
        // not fetched again over it.
        store(listOf(ServerRecord.Actual(record, false)))
        updatesHandler.fire(listOf(record), UpdateKind.OPTIMISTIC)
    }

    /**
     * Subscribes to the arena ("flux/Arenas/loadArenas" with one LoadArenaRequest): the initial
     * value holds all its records, pushes the records that change later. After a reconnect it
     * subscribes again.
     */
    override suspend fun ensureFullyLoaded() {
        (loaded ?: CompletableDeferred<Unit>().also { loaded = it; subscribe(it) }).await()
    }

    private fun subscribe(initialLoad: CompletableDeferred<Unit>?) {
        // A child of api.lifetime. It ends with the API, on a failed first call, or when the
        // pushes of this subscription end.
        val subscription = api.lifetime.nested()
        launch(subscription, ui) {
            val fluxId = FluxId<ArenaResponse>("Arenas::loadArenas/${api.nextId()}")
            // The push channel for this flux id is set up before the call is made, so pushes that
            // follow the initial reply have somewhere to go.
            val pushes = channel(fluxId, api, subscription) { packet ->
                val ctx = CallContext(api)
                ParseResult(packet.payload.parse_ArenaResponse(ctx), ctx)
            }
            // Carries the etag known so far. A response marked full makes apply clear the map
            // before storing.
            val request = LoadArenaRequest(arenaId, etag?.value ?: "", true)
            val initial = try {
                api.makeCallNotNull("flux/Arenas", "loadArenas", jsonObjectNode {
                    listOf(request).jsonify_List_LoadArenaRequest(putContext("requests"), api.registry)
                }, false, PacketMeta(fluxId = fluxId.fluxId)) { json, ctx -> json.parse_List_ArenaResponse(ctx) }
            } catch (t: Throwable) {
                // On failure the waiting loader gets the error, loaded is cleared so that a later
                // ensureFullyLoaded tries again, and this subscription's lifetime is ended.
                loaded = null
                initialLoad?.completeExceptionally(t)
                subscription.terminate()
                return@launch
            }
            // The initial responses are applied before waiters are released, so when
            // ensureFullyLoaded returns, the records are already in the map.
            initial.forEach { apply(it) }
            // initialLoad is null on resubscribes, which have no waiter.
            initialLoad?.complete(Unit)
            // On the next connection this subscription is ended and subscribe runs again. Because
            // it reuses the current etag, the new subscription starts from the version already
            // held.
            api.transport.handlePushesEnded(fluxId.fluxId, subscription) {
                subscription.terminate()
                subscribe(null)
            }
            // Pushes are applied one at a time, in the order they arrive.
            for (response in pushes) apply(response)
        }
    }

    private suspend fun apply(response: ArenaResponse) {
        when (response) {
            is ArenaResponse.Update -> {
                // Refs met while deserializing are collected in ctx and resolved once the records
                // are stored.
                val ctx = CallContextImpl(api.registry, api.arena)
                val changed = response.records.map { api.registry.deserialize<ARecord>(it, ctx) }
                // A full response replaces the contents, so records missing from it leave the map.
                synchronized(records) { if (response.full) records.clear() }
                store(changed.map { ServerRecord.Actual(it, false) })
                etag = etag(response.etag)
                // Whatever the new records point to is resolved or fetched before update listeners
                // are told of the change.
                api.arena.resolveRefsOrFetch(ctx.refs.toList(), true)
                updatesHandler.fire(changed, UpdateKind.UPDATE)
            }
            is ArenaResponse.TooManyUpdates, is ArenaResponse.FailedToConnect ->
                error("Arena $arenaId could not be loaded: $response")
        }
    }

    /**
     * The record [id] as it changes; the record must be here.
     */
    fun property(id: String): Property<ARecord> = synchronized(records) {
        // Created once per id from the current record and then reused. Throws if the record is
        // missing or tombstoned.
        properties.getOrPut(id) { mutableProperty(get(id) ?: error("$arenaId/$id is not resolved")) }
    }

    private fun store(changed: List<ServerRecord>) {
        // Map writes happen under the lock and property updates after it, so property listeners
        // run without the lock held.
        val toUpdate = synchronized(records) {
            changed.mapNotNull { held ->
                records[held.record.id] = held
                // Only ids that already have a property are collected for updating.
                properties[held.record.id]?.let { it to held.record }
            }
        }
        toUpdate.forEach { (property, record) -> property.value = record }
    }
}
