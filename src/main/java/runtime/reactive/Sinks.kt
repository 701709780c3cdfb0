package runtime.reactive

import java.util.concurrent.CopyOnWriteArrayList
import libraries.coroutines.extra.Lifetime

/**
 * The subscribers of a source, each removed when its lifetime ends.
 */
internal class Sinks<T> {
    private val sinks = CopyOnWriteArrayList<(T) -> Unit>()

    // Bumped on every fire, so a delivery overtaken by a newer one stops handing out its stale value
    private var generation = 0

    /**
     * Returns false when [lifetime] has already ended and nothing was added.
     */
    fun add(lifetime: Lifetime, sink: (T) -> Unit): Boolean {
        if (lifetime.isTerminated) return false
        // Wrapped, so the same handler added twice is removed as two separate subscriptions
        val entry: (T) -> Unit = { sink(it) }
        sinks.add(entry)
        // Registered on the lifetime so that the entry leaves the list when the lifetime ends.
        lifetime.addOrCallImmediately { sinks.remove(entry) }
        return true
    }

    fun fire(value: T) {
        val current = ++generation
        // CopyOnWriteArrayList iterates over a snapshot, so sinks added or removed during delivery
        // do not change this round.
        for (sink in sinks) {
            // A fire from inside a sink bumps generation, so this older round stops after that
            // sink.
            if (generation != current) break
            sink(value)
        }
    }

    /**
     * Like [fire], but every subscriber gets the value even when another one fires meanwhile.
     */
    fun fireAll(value: T) {
        for (sink in sinks) sink(value)
    }
}
