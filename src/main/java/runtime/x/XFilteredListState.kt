package runtime.x

import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property

/**
 * A list loaded batch by batch and filtered by what the user types.
 */
interface XFilteredListState<T> : Lifetimed {
    /**
     * What the user typed; a change reloads the list.
     */
    val filter: MutableProperty<String>

    /**
     * The items loaded so far that match [filter].
     */
    val elements: Property<List<T>>

    val hasMore: Property<Boolean>

    /**
     * Loads the next batch.
     */
    suspend fun more()
}
