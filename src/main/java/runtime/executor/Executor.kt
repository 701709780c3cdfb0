package runtime.executor

import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.Source
import runtime.reactive.mutableProperty

/**
 * Keeps count of the loads bound to it (bindExecutor) that are still running, so a view can show
 * that changes are being saved.
 */
class Executor {
    private val runningLoads: MutableProperty<Int> = mutableProperty(0)

    val running: Property<Int>
        get() = runningLoads

    internal fun started() {
        runningLoads.value += 1
    }

    internal fun finished() {
        runningLoads.value -= 1
    }
}

/**
 * This source, with each of its loads counted by [executor] while it runs.
 */
fun <T> Source<LoadingValue<T>>.bindExecutor(executor: Executor): Source<LoadingValue<T>> = object : Source<LoadingValue<T>> {
    override fun forEach(lifetime: Lifetime, sink: (LoadingValue<T>) -> Unit) {
        var loading = false
        this@bindExecutor.forEach(lifetime) { value ->
            val nowLoading = value is LoadingValue.Loading
            // Only a change is counted, so a run of Loading values starts one count, not several.
            if (nowLoading != loading) {
                if (nowLoading) executor.started() else executor.finished()
                loading = nowLoading
            }
            sink(value)
        }
        // A load still running when the lifetime ends is counted as finished, so running can drop
        // back to zero.
        lifetime.add { if (loading) executor.finished() }
    }
}
