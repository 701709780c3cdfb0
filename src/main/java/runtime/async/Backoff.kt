package runtime.async

import kotlinx.coroutines.CancellationException
import libraries.klogging.KLoggers

private val log = KLoggers.logger("runtime/async/Backoff.kt")

/**
 * Runs [block], repeating it after a failure with growing delays (100 ms doubling up to 5 s)
 * for up to 10 attempts; the last failure is thrown. Cancellation is never retried.
 */
suspend fun <T> backoff(block: suspend () -> T): T {
    var delayMs = 100L
    var attempt = 1
    while (true) {
        try {
            return block()
        } catch (e: CancellationException) {
            // Rethrown before the general catch, so a cancelled caller stops at once instead of
            // being retried.
            throw e
        } catch (t: Throwable) {
            if (attempt >= 10) throw t
            log.warn(t) { "Attempt $attempt failed, retrying in $delayMs ms" }
        }
        kotlinx.coroutines.delay(delayMs)
        // The delays before attempts 2 to 10 are 100, 200, 400, 800, 1600 and 3200 ms, then 5000
        // ms three times.
        delayMs = (delayMs * 2).coerceAtMost(5_000L)
        attempt++
    }
}
