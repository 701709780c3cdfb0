package libraries.process

/**
 * Implementations may keep state between calls to next(), so call reset() before starting a new
 * sequence.
 */
interface DelayGenerator {

    /**
     * Returns the next delay.
     * Can be called sequentially multiple times.
     */
    fun next(): Long

    /**
     * Reset generator to initial state
     */
    fun reset()

    companion object {

        /**
         * Simply construct a delay generator that sequentially returns the passed delays until the last element,
         * which is repeatedly returned.
         */
        fun fromValues(vararg delays: Long) = DefaultDelayGenerator(delays.toList())

        // Keeps no state, so one shared instance serves all callers and reset() does nothing.
        val constant100 = object : DelayGenerator {
            override fun next() = 100L
            override fun reset() = Unit
        }
    }
}
