package runtime.async

import kotlin.coroutines.CoroutineContext
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.reactive.Source

/**
 * Collects the values of this source and hands them to [handler] in batches: a batch opens with
 * its first value and is passed on [timeoutMs] later, on [context].
 */
fun <T> Source<T>.batchedWithTimeout(
    lifetime: Lifetime,
    timeoutMs: Int,
    context: CoroutineContext,
    handler: suspend (List<T>) -> Unit
) {
    val batch = ArrayList<T>()
    forEach(lifetime) { value ->
        val opensBatch = synchronized(batch) {
            batch.add(value)
            // Only the value that lands in an empty batch starts a timer; later values join that
            // batch.
            batch.size == 1
        }
        if (opensBatch) {
            launch(lifetime, context) {
                kotlinx.coroutines.delay(timeoutMs.toLong())
                val values = synchronized(batch) {
                    // Taken and cleared under the lock, so a value that arrives after this point
                    // opens the next batch and starts a new timer.
                    batch.toList().also { batch.clear() }
                }
                handler(values)
            }
        }
    }
}
