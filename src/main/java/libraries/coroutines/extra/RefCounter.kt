package libraries.coroutines.extra

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the lifetimes that use something; [onUnused] runs each time the last of them ends.
 */
class RefCounter(private val onUnused: () -> Unit) {
    private val count = AtomicInteger(0)

    fun addRef(lifetime: Lifetime) {
        count.incrementAndGet()
        // Each reference is dropped when its lifetime ends, at once if it has already ended.
        lifetime.add {
            // The count can rise again after reaching zero, so onUnused may run more than once.
            if (count.decrementAndGet() == 0) onUnused()
        }
    }

    fun isInUse(): Boolean = count.get() > 0

    fun isNotInUse(): Boolean = !isInUse()
}
