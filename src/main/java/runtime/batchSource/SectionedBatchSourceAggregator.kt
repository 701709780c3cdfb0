/*
 * Merges several weighted batch sources into one growing element list. Buckets are grouped by
 * weight, heaviest group first, and the requested count is split evenly across the groups. Within
 * a group, the source whose peeked item matches highest is popped again and again, and items whose
 * key was already emitted are dropped. orderedItemsCount minus the list size drives more() and
 * loadingItems. The mutex lets only one reset or append run at a time, and a resurrected bucket
 * fetches the shortfall on the ui dispatcher.
 */
package runtime.batchSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.Lifetime
import runtime.matchers.match
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.listMap
import runtime.reactive.mutableProperty
import runtime.reactive.property.map
import runtime.ui
import kotlin.math.max

class SectionedBatchSourceAggregator<SubType : SortableItem> (
    override val lifetime: Lifetime,
    private val batch: Int = 30,
    private val buckets: List<WeightedBatchSource<out SubType>>
) : BatchSourceAggregator<SubType> {
    private val mutex = Mutex()
    /**
     * Keys emitted since the last reset; a popped item whose key is already here is discarded.
     */
    private val keys = mutableSetOf<String>()
    internal val mutableElements: MutableProperty<List<SubType>> = mutableProperty<List<SubType>>(emptyList())

    override val hasMore: Property<Boolean> = map(listMap(buckets.map { it.hasMore })) { values -> values.any { it } }
    override val hasHanging: Property<Boolean> = map(listMap(buckets.map { it.hanging })) { values -> values.any { it } }
    override val elements: Property<List<SubType>>
        get() = mutableElements
    /**
     * Target list length: moreItems stores the requested count, and applyResultItems then adds the
     * size of the kept initial list.
     */
    private val orderedItemsCount = mutableProperty(0)
    private val applyingResults = mutableProperty(false)
    // Number of ordered items that have not arrived in the element list yet
    private val expectedElementsCount: Property<Int> = map(elements, orderedItemsCount) { items, ordered -> ordered - items.size }
    private val itemsExpected: Property<Boolean> = map(expectedElementsCount) { it > 0 }
    override val loadingItems: Property<Boolean> = map(listMap(buckets.map { it.loadingItems }), applyingResults, itemsExpected) { loading, applying, expected ->
        loading.any { it } || applying || expected
    }

    init {
        buckets.forEach { bucket ->
            bucket.resurrected.forEach(lifetime) {
                launch(lifetime, ui) {
                    resurrect()
                }
            }
        }
    }

    override suspend fun more() {
        // Skips a new page while the previous one is still short, e.g. 30 ordered and 25 arrived.
        if (expectedElementsCount.value > 0) return
        appendMore(batch)
    }

    override suspend fun reset() {
        mutex.withLock {
            resetCommon(buckets)
        }
    }

    private suspend fun resetCommon(resetBuckets: List<BatchSource<out SubType>>) {
        resetBuckets.forEach { it.reset() }
        keys.clear()
        orderedItemsCount.value = 0
        // Requests at least as many items as were shown, so 45 shown with batch 30 reloads 45.
        applyResultItems(moreItems(max(mutableElements.value.size, batch)))
    }

    internal suspend fun resurrect() {
        if (expectedElementsCount.value > 0) appendMore(expectedElementsCount.value)
    }

    private suspend fun appendMore(count: Int) {
        mutex.withLock {
            applyResultItems(moreItems(count), mutableElements.value)
        }
    }

    private fun moreItems(count: Int): Flow<SubType> {
        val groupedBuckets = buckets.groupBy { it.weight }.toList().sortedByDescending { it.first }
        // Integer division: 30 over 4 groups gives 7 each, so only 28 are ordered and the
        // remainder is dropped.
        val sectionSize = count / groupedBuckets.size
        orderedItemsCount.value = sectionSize * groupedBuckets.size
        return groupedBuckets.map { (_, weightedGroup) ->
            moreItems(sectionSize, weightedGroup)
        }.asFlow().flatMapConcat { it }
    }

    private fun moreItems(count: Int, sources: List<BatchSource<out SubType>>) = flow {
        var resultItemsCount = 0

        while (resultItemsCount < count) {
            val topBucket = sources.filter {
                it.hasMore.value
            }.maxByOrNull { source -> source.peek()?.weight?.match() ?: -1 } ?: break
            val topBucketItem = topBucket.peek() ?: break

            val it = topBucket.pop()

            // Duplicates don't count toward count, so popping continues.
            if (keys.add(it.key)) {
                resultItemsCount++
                emit(it)
            }
        }
    }

    private suspend fun applyResultItems(flow: Flow<SubType>, initial: List<SubType>? = null) {
        applyingResults.value = true
        try {
            var results = initial ?: emptyList<SubType>()
            // With no initial list this empties the elements first, as reset needs.
            mutableElements.value = results
            orderedItemsCount.value += results.size
            flow.collect { item ->
                results = results + item
                mutableElements.value = results
            }
        } finally {
            // Clears the flag even when collection throws.
            applyingResults.value = false
        }
    }
}
