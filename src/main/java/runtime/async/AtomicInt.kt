/*
 * Wraps a JDK AtomicInteger as an integer counter with atomic reads and increments.
 */
package runtime.async

import java.util.concurrent.atomic.AtomicInteger

class AtomicInt(initial: Int) {
    private val atomic = AtomicInteger(initial)

    val value: Int
        get() = atomic.get()

    /**
     * Returns the value before the increment.
     */
    fun getAndIncrement(): Int = atomic.getAndIncrement()

    fun incrementAndGet(): Int = atomic.incrementAndGet()
}

fun atomicInt(value: Int): AtomicInt = AtomicInt(value)
