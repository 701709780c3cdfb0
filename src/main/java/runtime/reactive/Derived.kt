package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.klogging.KLoggers

private val log = KLoggers.logger("runtime/reactive/Derived.kt")

/**
 * A property computed by [block] from the properties it reads. It is computed on first use, not
 * here, and again whenever one of those properties changes, while this lifetime lasts.
 */
fun <T> Lifetimed.derived(block: XTrackableLifetimed.() -> T): Property<T> = DerivedProperty(lifetime, block)

/**
 * Runs [block] now and again whenever a property it read changes, while this lifetime lasts.
 */
fun Lifetimed.effect(block: XTrackableLifetimed.() -> Unit) = effect(lifetime, block)

fun effect(lifetime: Lifetime, block: XTrackableLifetimed.() -> Unit) {
    // Reading the value forces the first run, which subscribes. Without this read the effect would
    // never run.
    DerivedProperty(lifetime, block).value
}

internal class DerivedProperty<T>(
    lifetime: Lifetime,
    private val block: XTrackableLifetimed.() -> T
) : Property<T> {
    private val runs = SequentialLifetimes(lifetime)
    private val sinks = Sinks<T>()
    private var computed = false
    private var running = false
    private var dirty = false
    private var current: T? = null

    override val value: T
        get() {
            if (!computed) {
                current = compute()
                computed = true
                // A change made during the first run only set [dirty]. It is replayed now that
                // [computed] is set.
                if (dirty) onChange()
            }
            @Suppress("UNCHECKED_CAST")
            return current as T
        }

    override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
        // Reading first triggers the first compute. The sink then gets the current value once, and
        // only if it was newly added.
        val v = value
        if (sinks.add(lifetime, sink)) sink(v)
    }

    private fun compute(): T {
        // Each run ends the previous run's subscriptions and subscribes only to what it reads now.
        val tracker = CellTracker(runs.next()) { onChange() }
        running = true
        try {
            return tracker.tracking { block(tracker) }
        } finally {
            running = false
        }
    }

    private fun onChange() {
        // A change made by the computation itself is handled once the run is over
        if (running) {
            dirty = true
            return
        }
        // Repeats while changes arrive during a run, so the value ends up computed from the latest
        // inputs.
        do {
            dirty = false
            val newValue = try {
                compute()
            } catch (t: Throwable) {
                log.error(t, "Failed to recompute a derived property")
                // The old value stays. Properties read before the failure are already subscribed,
                // so a later change retries.
                return
            }
            // An equal result notifies no sink.
            if (newValue != current) {
                current = newValue
                sinks.fire(newValue)
            }
        } while (dirty)
    }
}
