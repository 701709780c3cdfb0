package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.nested

/**
 * Hands out lifetimes one after another inside [lifetime]: [next] ends the one given before.
 */
class SequentialLifetimes(private val lifetime: Lifetime) {
    private var current: LifetimeSource? = null

    fun next(): Lifetime {
        // The previous lifetime ends before the next one starts, so at most one is alive at a
        // time.
        clear()
        return lifetime.nested().also { current = it }
    }

    /**
     * Ends the current lifetime without starting another.
     */
    fun clear() {
        current?.let {
            // Reset before terminate, so a call made from a termination callback finds nothing
            // left to end a second time.
            current = null
            it.terminate()
        }
    }
}
