package circlet.platform.client

import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.RefComparableList

/**
 * A list loaded page by page from the server.
 */
interface XBasicFlux<T> : Lifetimed {
    /**
     * The items loaded so far, in page order.
     */
    val elements: Property<RefComparableList<T>>

    /**
     * False once the last page has come.
     */
    val hasMore: MutableProperty<Boolean>

    /**
     * True while a page is being fetched.
     */
    val isLoading: Property<Boolean>

    /**
     * Loads the next page; false when it brought nothing new.
     */
    suspend fun more(): Boolean
}
