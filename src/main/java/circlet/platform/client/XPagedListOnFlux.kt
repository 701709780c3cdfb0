/*
 * Loads a server listing page by page. more() takes a mutex, asks a PagedSource for the next page,
 * appends its items to elements, and records hasMore and how the first page went. The source that
 * xTransformedPagedListOnFlux builds keeps a cursor, a running count and the keys already seen,
 * and it drops repeated items. The list can be cleared and loaded again: this happens when the
 * status leaves Connected and comes back after the first page has settled. loadingFlux follows a
 * changing list and reports its state until that list's first page arrives.
 */
package circlet.platform.client

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.RefComparableList
import runtime.reactive.mutableProperty
import runtime.ui

/**
 * Items asked for per batch when the caller gives no size.
 */
internal const val DEFAULT_BATCH_SIZE = 30

/**
 * A list loaded page by page; after the connection comes back it loads again from the start, since
 * it may have missed changes meanwhile.
 */
class XPagedListOnFlux<T> internal constructor(
    override val lifetime: Lifetime,
    client: ConnectionStatusSource,
    loadImmediately: Boolean,
    private val pages: PagedSource<T>
) : XBasicFlux<T> {
    override val elements: MutableProperty<RefComparableList<T>> = mutableProperty(RefComparableList(emptyList()))
    override val hasMore: MutableProperty<Boolean> = mutableProperty(true)
    override val isLoading: MutableProperty<Boolean> = mutableProperty(false)

    /**
     * How loading the first page went.
     */
    internal val firstPage: MutableProperty<LoadingValue<Unit>> = mutableProperty(LoadingValue.Loading)

    /**
     * Keeps more() and the reset after a reconnect from running at the same time, so a page is
     * never appended while the list is being cleared.
     */
    private val loading = Mutex()

    init {
        if (loadImmediately) loadInBackground()
        // Set by any status other than Connected. A later Connected reloads only if this flag is
        // set, so the first Connected does not reload.
        var disconnected = false
        client.connectionStatus.forEach(lifetime) { status ->
            if (status !is ConnectionStatus.Connected) {
                disconnected = true
            } else if (disconnected && firstPage.value !is LoadingValue.Loading) {
                disconnected = false
                // The reset waits for any page in flight, because it takes the same lock.
                // loadInBackground is called after the lock is released, since more() takes that
                // lock too and kotlinx Mutex is not reentrant.
                launch(lifetime, ui) {
                    loading.withLock {
                        pages.reset()
                        elements.value = RefComparableList(emptyList())
                        hasMore.value = true
                    }
                    loadInBackground()
                }
            }
        }
    }

    override suspend fun more(): Boolean = loading.withLock {
        // Once the source has said there is no more, this returns false without a call. The
        // reconnect reset sets hasMore back to true.
        if (!hasMore.value) return@withLock false
        isLoading.value = true
        try {
            // The length before this page is passed on; with 60 items shown it is 60. That count
            // only includes items kept after duplicates were dropped.
            val page = pages.next(elements.value.size)
            elements.value = RefComparableList(elements.value + page.items)
            hasMore.value = page.hasMore
            // Any page that succeeds marks the first page Loaded, and a later failure does not
            // change that.
            firstPage.value = LoadingValue.Loaded(Unit)
            // Returns whether the page added items. A page made only of repeats returns false even
            // though hasMore may still be true.
            page.items.isNotEmpty()
        } finally {
            // Cleared in finally, so a failing call does not leave isLoading at true.
            isLoading.value = false
        }
    }

    private fun loadInBackground() {
        launch(lifetime, ui) {
            try {
                more()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (t: Throwable) {
                log.warn(t, "Failed to load a page")
                // Only a failure of the first page is reported through firstPage. Later failures
                // are only logged, and the list keeps what it has.
                if (firstPage.value is LoadingValue.Loading) firstPage.value = LoadingValue.Failure(t)
            }
        }
    }
}

/**
 * The pages of a listing, from the first on; [reset] starts over.
 */
internal interface PagedSource<T> {
    fun reset()

    suspend fun next(lengthBefore: Int): Page<T>
}

internal class Page<T>(val items: List<T>, val hasMore: Boolean)

/**
 * A list of the batches [batchFn] gives, [batchSize] items each; items whose [selectKey] came
 * before are dropped, and the rest of each batch goes through [transform] with the length of the
 * list before it.
 */
fun <T, R> Lifetimed.xTransformedPagedListOnFlux(
    client: ConnectionStatusSource,
    transform: suspend (Int, List<T>) -> List<R>,
    selectKey: (T) -> Any,
    loadImmediately: Boolean = true,
    batchSize: Int = DEFAULT_BATCH_SIZE,
    batchFn: suspend (BatchInfo) -> Batch<T>
): XPagedListOnFlux<R> {
    val pages = object : PagedSource<R> {
        // Cursor of the next batch; null asks for the first batch.
        private var next: String? = null
        // Items received since the last reset, counted before duplicates are dropped, and compared
        // with totalCount.
        private var loaded = 0
        // Keys of items already handed out since the last reset.
        private val keys = HashSet<Any>()

        override fun reset() {
            next = null
            loaded = 0
            keys.clear()
        }

        override suspend fun next(lengthBefore: Int): Page<R> {
            val batch = batchFn(BatchInfo(next, batchSize))
            loaded += batch.data.size
            // A cursor that does not move would give the same page again.
            val moved = batch.next != next
            next = batch.next
            // More is expected only if the batch had data, the cursor moved and, when the server
            // gave a total, fewer items than that have come. For example, with a total of 65 and
            // batches of 30, loaded goes 30, 60, 65, so the third batch ends the list.
            val hasMore = batch.data.isNotEmpty() && moved && (batch.totalCount?.let { loaded < it } ?: true)
            // keys.add returns false for a key already seen, so items repeated across batches are
            // removed before transform sees the batch.
            return Page(transform(lengthBefore, batch.data.filter { keys.add(selectKey(it)) }), hasMore)
        }
    }
    return XPagedListOnFlux(lifetime, client, loadImmediately, pages)
}

/**
 * The plain form: the same paging, with a transform that returns the items as they are.
 */
fun <T> Lifetimed.xPagedListOnFlux(
    client: ConnectionStatusSource,
    batchSize: Int,
    keyFn: (T) -> Any,
    loadImmediately: Boolean = true,
    batchFn: suspend (BatchInfo) -> Batch<T>
): XPagedListOnFlux<T> = xTransformedPagedListOnFlux(client, { _, items -> items }, keyFn, loadImmediately, batchSize, batchFn)

/**
 * The current list of [source], loading until its first page has come.
 */
fun <T> Lifetimed.loadingFlux(source: Property<XPagedListOnFlux<T>>): Property<LoadingValue<XPagedListOnFlux<T>>> {
    // Starts as Loading, and goes back to Loading each time source switches to another list.
    val result = mutableProperty<LoadingValue<XPagedListOnFlux<T>>>(LoadingValue.Loading)
    source.forEach(lifetime) { flux ->
        result.value = LoadingValue.Loading
        flux.firstPage.forEach(flux.lifetime) { first ->
            if (source.value !== flux) return@forEach
            when (first) {
                is LoadingValue.Loaded -> result.value = LoadingValue.Loaded(flux)
                is LoadingValue.Failure -> result.value = LoadingValue.Failure(first.error)
                LoadingValue.Loading -> {}
            }
        }
    }
    return result
}
