package runtime.batchSource

import runtime.reactive.Property
import runtime.reactive.Source

/**
 * A list read one item at a time from its head, loading further pages as needed.
 */
interface BatchSource<T> {
    /**
     * These are reactive properties, so a view follows the loading state without polling.
     */
    val hasMore: Property<Boolean>

    /**
     * True while the source waits for something (e.g. a connection) before it can load.
     */
    val hanging: Property<Boolean>

    val loadingItems: Property<Boolean>

    /**
     * Fires when a hanging source can load again.
     */
    val resurrected: Source<Unit>

    /**
     * The head item without taking it, or null when there is none.
     */
    suspend fun peek(): T?

    /**
     * Takes the head item; fails when there is none.
     */
    suspend fun pop(): T

    /**
     * Starts again from the first item.
     */
    suspend fun reset()
}
