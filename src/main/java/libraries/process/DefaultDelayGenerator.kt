/*
 * Returns the given delays in order, then repeats the last one until reset restarts from the
 * first.
 */
package libraries.process

class DefaultDelayGenerator(private val delays: List<Long>) : DelayGenerator {

    private var index: Int = 0

    init {
        if (delays.isEmpty()) {
            throw IllegalArgumentException("Delays list must contain at least one element")
        }
    }

    override fun next(): Long {
        val value = delays[index]
        // Index stops at the last element, so [10, 50] gives 10, 50, 50.
        if (index + 1 < delays.size) {
            index++
        }
        return value
    }

    override fun reset() {
        index = 0
    }
}
