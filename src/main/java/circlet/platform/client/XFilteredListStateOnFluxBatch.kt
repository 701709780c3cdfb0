/*
 * Turns a filter text into a server-filtered list. Each filter text gets its own paged list, and
 * that list's elements and hasMore are copied into this state's own properties. The view hands in
 * a lifetime for each text; the copies and the new list are tied to it, and current is switched to
 * the new list so that more() goes to it.
 */
package circlet.platform.client

import libraries.coroutines.extra.Lifetime
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.matchers.ClientMatcher
import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty
import runtime.reactive.view
import runtime.x.XFilteredListState

/**
 * A list the server filters: every change of [filter] loads it anew, batch by batch, from
 * [batchFn] with the matcher of the filter.
 */
class XFilteredListStateOnFluxBatch<T>(
    override val lifetime: Lifetime,
    client: ConnectionStatusSource,
    batchSize: Int,
    keyFn: (T) -> Any,
    batchFn: suspend (ClientMatcher, BatchInfo) -> Batch<T>
) : XFilteredListState<T> {
    override val filter: MutableProperty<String> = mutableProperty("")
    override val elements: MutableProperty<List<T>> = mutableProperty(emptyList())
    override val hasMore: MutableProperty<Boolean> = mutableProperty(true)

    /**
     * The paged list for the latest filter text; more() does nothing while this is null.
     */
    private var current: XPagedListOnFlux<T>? = null

    init {
        filter.view(lifetime) { filterLifetime, text ->
            val matcher = ClientMatcher(text)
            // The matcher is built once per text and captured, so every batch of this list is
            // asked for with the same matcher.
            val list = filterLifetime.xPagedListOnFlux(client, batchSize, keyFn) { batchFn(matcher, it) }
            current = list
            // Copying runs under filterLifetime rather than lifetime, so it is bound to this
            // filter text and not to the whole state.
            list.elements.forEach(filterLifetime) { elements.value = it }
            list.hasMore.forEach(filterLifetime) { hasMore.value = it }
        }
    }

    override suspend fun more() {
        current?.more()
    }
}

/**
 * Returns the class typed as XFilteredListState. batchSize defaults to DEFAULT_BATCH_SIZE, which
 * is 30.
 */
fun <T> xFilteredListStateOnFluxBatch(
    lifetime: Lifetime,
    client: ConnectionStatusSource,
    batchSize: Int = DEFAULT_BATCH_SIZE,
    keyFn: (T) -> Any,
    batchFn: suspend (ClientMatcher, BatchInfo) -> Batch<T>
): XFilteredListState<T> = XFilteredListStateOnFluxBatch(lifetime, client, batchSize, keyFn, batchFn)
