package runtime.reactive

import kotlinx.coroutines.CancellationException
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import libraries.klogging.KLoggers
import runtime.ui

private val log = KLoggers.logger("runtime/reactive/Cell.kt")

/**
 * A property computed by the suspending [block] on the ui dispatcher. It holds [initial] until the
 * first run ends, and is computed again whenever a property the last run read changes; a run still
 * going is then cancelled. A failed run is logged and leaves the value as it was.
 */
fun <T> Lifetimed.cell(initial: T, block: suspend XTrackableLifetimed.() -> T): Property<T> =
    cell(this, initial, block)

@JvmName("cellOf")
fun <T> cell(lifetimed: Lifetimed, initial: T, block: suspend XTrackableLifetimed.() -> T): Property<T> {
    val result = mutableProperty(initial)
    val runs = SequentialLifetimes(lifetimed.lifetime)

    fun run() {
        // Starting the next run ends the previous run's lifetime. That cancels its block and drops
        // its tracker's subscriptions.
        val runLifetime: Lifetime = runs.next()
        // A fresh tracker per run, so only properties read in the latest run trigger a recompute.
        val tracker = CellTracker(runLifetime) { run() }
        launch(runLifetime, ui) {
            try {
                result.value = block(tracker)
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled run is not logged as a failure and does not set the
                // value.
                throw e
            } catch (t: Throwable) {
                log.error(t, "Failed to compute a cell")
            }
        }
    }

    run()
    return result
}
