/*
 * ApiService sends RPC calls through its transport: each call is wrapped in a closure and run by
 * retryOnTimeout. That function retries only RetryableRpcException. Between tries it waits for a
 * jittered, exponentially growing delay or a change in connection status, whichever comes first.
 * Flux ids passed to terminateFlux are fired into a signal and sent to the flux service in
 * batches. makeCallNotNull turns a null result into an error, and the parser-less overload
 * discards the result.
 */
package circlet.platform.client

import circlet.platform.api.CallContext
import circlet.platform.api.CallContextImpl
import circlet.platform.api.PacketMeta
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.impl.fluxService
import kotlin.coroutines.resume
import kotlin.sequences.Sequence
import kotlin.sequences.sequence
import kotlinx.coroutines.suspendCancellableCoroutine
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.delay
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import libraries.io.random.Random
import libraries.klogging.KLoggers
import runtime.RetryableRpcException
import runtime.RpcException
import runtime.RpcServerRateLimitedException
import runtime.async.atomicInt
import runtime.async.batchedWithTimeout
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.reactive.Signal
import runtime.reactive.SignalImpl
import runtime.reactive.Source
import runtime.reactive.skip
import runtime.ui

open class ApiService(
    val lifetime: Lifetime,
    val transport: Transport,
    val registry: ExtendableSerializationRegistry = ExtendableSerializationRegistry.global,
    val getArena: () -> ArenaManager
) {
    /**
     * Starts at 1 and getAndIncrement returns the old value, so the first id handed out is 1 and
     * ids are unique per service instance.
     */
    private val nextId = atomicInt(1)

    /**
     * Calls getArena on every access, so two reads may return different arenas.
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

    var timeout : Int? = null

    /**
     * Combined with each call's withRetry by AND, so setting this false disables retries for every
     * call.
     */
    var shouldRetry: Boolean = true

    val rateLimited : Signal<RpcServerRateLimitedException> = Signal.create()

    open suspend fun <T> makeCall(service: String, method: String, payload: JsonObject, withRetry: Boolean = true, meta: PacketMeta? = null, parser: (JsonElement, CallContext) -> T): T? {
        val block = ApiServiceMakeCallClosure2(service, method, payload, meta, this, parser)
        return retryOnTimeout(lifetime, transport, withRetry && shouldRetry, block) as T?
    }

    suspend fun <T> makeCallNotNull(service: String, method: String, payload: JsonObject, withRetry: Boolean = true, meta: PacketMeta? = null, parser: (JsonElement, CallContext) -> T): T {
        // Null here comes either from the parser or from a payload that is the null value, which
        // the response closure never parses.
        val result = makeCall(service, method, payload, withRetry, meta, parser) ?: error("RPC $service/$method returns 'null' unexpectedly")
        return result
    }

    companion object {
        /**
         * Returns Unit, letting the Unit overload below reuse the generic makeCall.
         */
        private val EmptyParseFn = { _: JsonElement, _: CallContext -> }
    }

    suspend fun makeCall(service: String, method: String, payload: JsonObject, withRetry: Boolean = true, meta: PacketMeta? = null) {
        makeCall(service, method, payload, withRetry, meta, EmptyParseFn)
    }
}

internal val log = KLoggers.logger(ApiService::class)

fun CallContext(service: ApiService) : CallContextImpl =
    CallContextImpl(service.registry, uiRefResolver(service.lifetime, service.arena))


internal suspend fun <T> retryOnTimeout(lifetime: Lifetime, transport: Transport, withRetry: Boolean, handler: suspend () -> T): T {
    if (!withRetry) {
        // Without retry, any exception from the handler propagates unchanged.
        return handler()
    }
    // One iterator per makeCall, so each failed attempt takes the next, larger delay.
    val delays = delaySequence { transport.connectionStatus.value !is ConnectionStatus.Connected }.iterator()
    do {
        val t : Throwable = try {
            return handler()
        } catch(ex: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown first so a cancelled call never counts as a retryable
            // failure.
            throw ex
        } catch (ex0: Throwable) {
            ex0
        }

        // do not retry fatal or non-retryable errors
        if (t !is RetryableRpcException) {
            throw t
        }

        // error, retry
        log.warn(t)
        // skip(1) ignores the first emitted status, so only a later status change can end the wait
        // early.
        transport.connectionStatus
            .skip(1)
            .awaitOnUi(lifetime, delays.next())
    } while(true)
}

// Resumes on the next emitted value, after the timeout, or when the lifetime ends
private suspend fun Source<*>.awaitOnUi(lifetime: Lifetime, timeout: Int): Unit = suspendCancellableCoroutine<Unit> { cont ->
    val lt = nested(lifetime)
    // Resumes exactly when lt terminates: on a status change, after the timeout, or when the outer
    // lifetime ends.
    lt.add { cont.resume(Unit) }
    forEach(lt) { lt.terminate() }
    lifetime.launch(ui) {
        delay(timeout)
        lt.terminate()
    }
}

fun delaySequence(useMaxDelay: () -> Boolean): Sequence<Int> {
    return sequence {
        val multiplier = 2.0
        val maxDelay = 5_000
        val randomizationFactor = 0.5
        // Delays double from 100 with up to plus or minus 25 percent jitter: about 75 to 125, then
        // 200, 400, up to 3200, then 6400. That is capped to 5000 only while useMaxDelay reports
        // being disconnected; otherwise doubling continues.
        var nextDelay = 100
        var firstCalled = false
        while (true) {
            if (firstCalled) {
                nextDelay = (nextDelay * multiplier).toInt()
                if (nextDelay >= maxDelay && useMaxDelay()) {
                    nextDelay = maxDelay
                }
            }
            firstCalled = true
            yield((nextDelay + (Random.nextDouble() - 0.5) * nextDelay * randomizationFactor).toInt())
        }
    }
}
