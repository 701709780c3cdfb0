/*
 * Suspending waits for a Process that poll isAlive instead of blocking a thread.
 */
package libraries.process

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

// Polls at most every 100 ms until the process exits or the timeout elapses.
suspend fun Process.waitForSuspended(timeoutMs: Long): Boolean {
    val startTime = System.nanoTime()
    var remaining = TimeUnit.MILLISECONDS.toNanos(timeoutMs)
    do {
        if (!isAlive)
            return true

        if (remaining > 0) {
            // Sleeps for the remaining time plus 1 ms, capped at 100 ms; for example, 30 ms left
            // gives a 31 ms delay.
            delay(minOf(TimeUnit.NANOSECONDS.toMillis(remaining) + 1, 100L))
        }

        remaining = TimeUnit.MILLISECONDS.toNanos(timeoutMs) - (System.nanoTime() - startTime)
    } while (remaining > 0)
    return false
}

/**
 * Waits with no timeout, checking every 100 ms.
 */
suspend fun Process.waitForSuspended() {
    while (true) {
        if (!isAlive)
            break
        delay(100L)
    }
}
