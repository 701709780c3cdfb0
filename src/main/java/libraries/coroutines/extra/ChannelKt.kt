/*
 * Helpers for consuming channels: a loop that passes each element to a handler, launchers that run
 * that loop in a coroutine, a conflating relay, and a batching loop.
 */
package libraries.coroutines.extra

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

fun <T> unlimitedChannel(): Channel<T> = Channel(Channel.UNLIMITED)

// Runs until the channel is closed; a closed channel ends the loop with an error.
suspend fun <T> ReceiveChannel<T>.forEach(handler: suspend (T) -> Unit) {
    val iterator = iterator()
    while (true) {
        // hasNext suspends until an element arrives; it returns false only after a normal close,
        // while a close with a cause throws that cause.
        if (!iterator.hasNext()) throw IllegalStateException("channel has been closed without a cause")
        handler(iterator.next())
    }
}

fun <T> ReceiveChannel<T>.launchForEach(context: CoroutineContext, handler: suspend (T) -> Unit): Job =
    GlobalScope.launch(context) {
        forEach(handler)
    }

fun <T> ReceiveChannel<T>.launchForEach(
    lifetime: Lifetime,
    context: CoroutineContext,
    name: String? = null,
    handler: suspend (T) -> Unit
): Job = launch(lifetime, context, name) {
    forEach(handler)
}

// A conflated channel keeps only the most recent element.
fun <T> ReceiveChannel<T>.lastOnly(context: CoroutineContext = Dispatchers.Unconfined): Channel<T> {
    val debounceChannel = Channel<T>(Channel.CONFLATED)
    // The relay runs in GlobalScope; on a conflated channel trySend replaces any unread value.
    launchForEach(context) { debounceChannel.trySend(it) } 
    return debounceChannel
}

suspend fun <T> ReceiveChannel<T>.forEachBatch(
    limit: Int,
    handler: suspend (List<T>) -> Unit,
) {
    forEach { element ->
        val batch = mutableListOf<T>()
        batch.add(element)
        while(batch.size < limit) {
            // tryReceive never suspends, so a batch only takes elements already buffered; with
            // limit 3 and five queued, batches hold 3 then 2.
            val next = tryReceive().getOrNull() ?: break
            batch.add(next)
        }
        handler(batch)
    }
}
