package runtime.batchSource

/**
 * A source with a section weight: sources of a higher weight fill their section of a page first.
 */
interface WeightedBatchSource<T> : BatchSource<T> {
    /**
     * A rank for a whole source, as opposed to the per-item SortableItem.weight.
     */
    val weight: Int
}
