package circlet.m2.contacts2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select

/**
 * Runs [transform] on all [items] at once in [context] and gives the first non-null result, or
 * null when all give null. The others are cancelled once one has an answer.
 */
suspend fun <T, R : Any> mapFirstNotNullAsync(items: List<T>, context: CoroutineContext, transform: suspend (T) -> R?): R? =
    coroutineScope {
        // All transforms start at once; none waits for another.
        val running = items.map { async(context) { transform(it) } }.toMutableList()
        var found: R? = null
        while (found == null && running.isNotEmpty()) {
            // Takes whichever deferred finishes first. A null result only drops that one and the
            // loop waits on the rest.
            val (done, value) = select {
                running.forEach { deferred -> deferred.onAwait { deferred to it } }
            }
            running.remove(done)
            found = value
        }
        // Empty items never enter the loop and give null. A transform that throws fails the whole
        // call.
        running.forEach { it.cancel() }
        found
    }
