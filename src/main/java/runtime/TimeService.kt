package runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch

/**
 * The clock and delayed actions go through this interface, so any code using it can be given
 * another implementation.
 */
interface TimeService {
    /**
     * The current time, in milliseconds since the epoch.
     */
    fun now(): Long

    /**
     * Runs [action] on [context] after [delayMs], unless the returned job is cancelled or
     * [lifetime] ends first.
     */
    fun launchAfterDelay(lifetime: Lifetime, context: CoroutineContext, delayMs: Int, action: () -> Unit): Job
}

/**
 * Wall-clock time; delays suspend the coroutine instead of blocking a thread.
 */
val defaultTimeService: TimeService = object : TimeService {
    override fun now(): Long = System.currentTimeMillis()

    override fun launchAfterDelay(lifetime: Lifetime, context: CoroutineContext, delayMs: Int, action: () -> Unit): Job =
        launch(lifetime, context) {
            kotlinx.coroutines.delay(delayMs.toLong())
            // Never reached when the job or the lifetime is cancelled during the delay, since
            // delay then throws.
            action()
        }
}
