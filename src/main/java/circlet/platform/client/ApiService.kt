package circlet.platform.client

import circlet.platform.api.CallContext
import circlet.platform.api.PacketMeta
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.impl.fluxService
import libraries.coroutines.extra.Lifetime
import runtime.RetryableRpcException
import runtime.RpcException
import runtime.RpcServerRateLimitedException
import runtime.async.atomicInt
import runtime.async.batchedWithTimeout
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.reactive.Signal
import runtime.reactive.SignalImpl
import runtime.ui

open class ApiService(
    val lifetime: Lifetime,
    val transport: Transport,
    val registry: ExtendableSerializationRegistry = ExtendableSerializationRegistry.global,
    val getArena: () -> ArenaManager
) {
    /**
     * Call ids start at 1 and are unique per service instance, since getAndIncrement is atomic.
     */
    private val nextId = atomicInt(1)

    /**
     * Read through getArena on every access, so the current arena manager is returned rather than
     * one captured at construction.
     */
    val arena: ArenaManager
        get() = getArena()

    @Suppress("unused")
    fun registerVersion(service: String, version: String) {
        transport.apiVersion(service, version)
    }

    fun nextId() = nextId.getAndIncrement()

    private val terminateFluxSignal = SignalImpl<String>()

    init {
        // Flux ids are collected and terminated in batches
        terminateFluxSignal.batchedWithTimeout(lifetime, 100, ui) { fluxIds ->
            try {
                val service = fluxService(this)
                service.terminateFluxes(fluxIds)
            } catch (ex: RpcException) {
                log.warn(ex)
            } catch (ex: RetryableRpcException) {
                log.warn(ex)
            }
        }
    }

    fun terminateFlux(fluxId: String) {
        terminateFluxSignal.fire(fluxId)
    }

    /**
     * Null means no timeout is set on this service.
     */
    var timeout : Int? = null

    var shouldRetry: Boolean = true

    val rateLimited : Signal<RpcServerRateLimitedException> = Signal.create()

    open suspend fun <T> makeCall(service: String, method: String, payload: JsonObject, withRetry: Boolean = true, meta: PacketMeta? = null, parse: (JsonElement, CallContext) -> T): T? {
        val block = ApiServiceMakeCallClosure2(service, method, payload, meta, this, parse)
        // Retrying happens only when both the caller's withRetry and the service-wide shouldRetry
        // are true.
        return lifetime.retryOnTimeout(transport, withRetry && shouldRetry, block)
    }

    suspend fun <T> makeCallNotNull(service: String, method: String, payload: JsonObject, withRetry: Boolean = true, meta: PacketMeta? = null, parse: (JsonElement, CallContext) -> T): T {
        // Null covers both a failed call and a literal JSON null payload; either one makes this
        // throw.
        val result = makeCall(service, method, payload, withRetry, meta, parse) ?: error("RPC $service/$method returns 'null' unexpectedly")
        return result
    }

    companion object {
        /**
         * Parses nothing and yields Unit, for calls whose result is ignored.
         */
        private val EmptyParseFn = { _: JsonElement, _: CallContext -> }
    }

    suspend fun makeCall(service: String, method: String, payload: JsonObject, withRetry: Boolean = true, meta: PacketMeta? = null) =
        makeCall(service, method, payload, withRetry, meta, EmptyParseFn)
}
