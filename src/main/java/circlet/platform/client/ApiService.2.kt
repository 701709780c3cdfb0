package circlet.platform.client

import circlet.platform.api.CallContextImpl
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
import runtime.reactive.Source
import runtime.reactive.skip
import runtime.ui

private val log = KLoggers.logger(ApiService::class)

fun CallContext(service: ApiService) : CallContextImpl =
    CallContextImpl(service.registry, uiRefResolver(service.lifetime, service.arena))


internal suspend fun <T> retryOnTimeout(lifetime: Lifetime, transport: Transport, withRetry: Boolean, handler: suspend () -> T): T {
    if (!withRetry) {
        return handler()
    }
    // Once disconnected, the delays stop growing past the cap.
    val delays = delaySequence { transport.connectionStatus.value !is ConnectionStatus.Connected }.iterator()
    do {
        val t : Throwable = try {
            return handler()
        } catch(ex: kotlinx.coroutines.CancellationException) {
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
        // skip(1) drops the current status, so the wait ends on the next status change or after
        // the backoff delay, whichever comes first.
        transport.connectionStatus
            .skip(1)
            .awaitOnUi(lifetime, delays.next())
    } while(true)
}

// Resumes on the next emitted value, after the timeout, or when the lifetime ends
private suspend fun Source<*>.awaitOnUi(lifetime: Lifetime, timeout: Int): Unit = suspendCancellableCoroutine<Unit> { cont ->
    val lt = nested(lifetime)
    // Resumes the caller when lt ends, whether a new value, the timer or the outer lifetime ended
    // it.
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
        var nextDelay = 100
        var firstCalled = false
        while (true) {
            if (firstCalled) {
                nextDelay = (nextDelay * multiplier).toInt()
                // The 5000 cap applies only while useMaxDelay() is true; otherwise the base keeps
                // doubling: 100, 200, 400, 800 and so on.
                if (nextDelay >= maxDelay && useMaxDelay()) {
                    nextDelay = maxDelay
                }
            }
            firstCalled = true
            // Jitter is ±25% of the base delay: a base of 100 yields 75 to 125.
            yield((nextDelay + (Random.nextDouble() - 0.5) * nextDelay * randomizationFactor).toInt())
        }
    }
}
