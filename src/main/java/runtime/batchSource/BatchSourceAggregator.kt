package runtime.batchSource

import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property

/**
 * One list made of the items of several sources, grown a page at a time by [more].
 */
interface BatchSourceAggregator<T> : Lifetimed {
    /**
     * The items gathered so far from all the sources, as one list.
     */
    val elements: Property<List<T>>

    val hasMore: Property<Boolean>

    val hasHanging: Property<Boolean>

    val loadingItems: Property<Boolean>

    suspend fun more()

    suspend fun reset()
}
