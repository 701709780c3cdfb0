/*
 * Turns a Deferred and a list property into properties: the Deferred is awaited on the ui
 * dispatcher within the lifetime, and the list property is mapped through refComparable while the
 * lifetime lasts.
 */
package runtime.reactive

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import libraries.klogging.KLoggers
import runtime.ui

private val log = KLoggers.logger("runtime/reactive/ToProperty.kt")

/**
 * Holds [initial] until the deferred completes, then its value; a failure leaves [initial].
 */
fun <T> Deferred<T>.toProperty(lifetime: Lifetime, initial: T): Property<T> {
    val result = mutableProperty(initial)
    launch(lifetime, ui) {
        try {
            result.value = await()
        } catch (e: CancellationException) {
            // Cancellation, such as the lifetime ending, is rethrown rather than logged.
            throw e
        } catch (t: Throwable) {
            log.warn(t, "Deferred value failed; the property keeps its initial value")
        }
    }
    return result
}

fun <T> Property<List<T>>.toListProperty(lifetime: Lifetime): Property<RefComparableList<T>> =
    mapMutable(lifetime, this) { it.refComparable() }
