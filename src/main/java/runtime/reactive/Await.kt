package runtime.reactive

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.nested

/**
 * Waits until the property is true.
 */
suspend fun Property<Boolean>.awaitTrue(lifetime: Lifetime) {
    awaitFirst(lifetime) { if (it) Unit else null }
}

/**
 * Waits until the property is not null and returns that value; with a [timeout] (ms) the wait
 * fails with a TimeoutCancellationException once it has passed.
 */
suspend fun <T : Any> Property<T?>.awaitNotNull(lifetime: Lifetime? = null, timeout: Long? = null): T =
    if (timeout == null) awaitFirst(lifetime) { it }
    else withTimeout(timeout) { awaitFirst(lifetime) { it } }

/**
 * Waits until the property has loaded and returns the value; a failure is thrown.
 */
suspend fun <T> Property<LoadingValue<T>>.awaitLoaded(lifetime: Lifetime? = null): T =
    awaitFirst(lifetime) {
        when (it) {
            is LoadingValue.Loaded -> Result.Success(it.value)
            is LoadingValue.Failure -> Result.Failure(it.error)
            is LoadingValue.Loading -> null
        }
    }.let {
        when (it) {
            is Result.Success -> it.value
            is Result.Failure -> throw it.error
        }
    }

/**
 * Waits for the first value [select] turns into non-null. The wait ends with a
 * CancellationException when [lifetime] ends first.
 */
private suspend fun <T, R : Any> Property<T>.awaitFirst(lifetime: Lifetime?, select: (T) -> R?): R {
    // If the current value already qualifies, return at once without subscribing.
    select(value)?.let { return it }
    // Without [lifetime], this fresh source is ended only by the wait itself.
    val waiting = lifetime?.nested() ?: LifetimeSource()
    try {
        return suspendCancellableCoroutine { cont ->
            waiting.add {
                // The isActive check matters: terminating [waiting] after a resume also runs this
                // callback, and a second resume would throw.
                if (cont.isActive) cont.resumeWithException(CancellationException("Lifetime terminated."))
            }
            // forEach may deliver the current value at once, so a change made since the first
            // check is not missed.
            forEach(waiting) {
                val selected = select(it)
                if (selected != null && cont.isActive) {
                    cont.resume(selected)
                    waiting.terminate()
                }
            }
        }
    } finally {
        // Ends the subscription on every exit, including cancellation of the calling coroutine.
        waiting.terminate()
    }
}
