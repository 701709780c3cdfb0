package runtime.batchSource

/**
 * One page of items and the position the following page starts at.
 */
class BatchSourceResponse<T>(val items: List<T>, val next: Any?) {
    /**
     * An empty page.
     */
    constructor(next: Any?) : this(emptyList(), next)
}
