/*
 * Each repeat ends the previous load's lifetime, sets the value to Loading and launches the block
 * on the ui dispatcher; the factory starts the first load at once. A thrown error becomes Failure,
 * while cancellation is rethrown rather than reported.
 */
package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.ui

/**
 * A loading property whose load can be run again.
 */
interface RepeatableLoadingProperty<T> : Property<LoadingValue<T>> {
    /**
     * Loads again; a load still going is cancelled.
     */
    fun repeat()
}

fun <T> repeatableLoadingProperty(lifetimed: Lifetimed, block: suspend () -> T): RepeatableLoadingProperty<T> =
    RepeatableLoadingPropertyImpl(lifetimed.lifetime, block).also { it.repeat() }

private class RepeatableLoadingPropertyImpl<T>(
    lifetime: Lifetime,
    private val block: suspend () -> T
) : PropertyImpl<LoadingValue<T>>(LoadingValue.Loading), RepeatableLoadingProperty<T> {
    private val loads = SequentialLifetimes(lifetime)

    override fun repeat() {
        val lt = loads.next()
        value = LoadingValue.Loading
        launch(lt, ui) {
            val loaded = try {
                LoadingValue.Loaded(block())
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (t: Throwable) {
                LoadingValue.Failure(t)
            }
            // A load overtaken by a newer repeat has an ended lifetime, so it cannot overwrite the
            // newer value.
            if (!lt.isTerminated) value = loaded
        }
    }
}
