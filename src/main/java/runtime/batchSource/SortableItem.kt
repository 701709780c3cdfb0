package runtime.batchSource

/**
 * An item of an aggregated list: [key] tells duplicates apart, [weight] orders the items (its
 * low bits are the match score, see runtime.matchers.match).
 */
interface SortableItem {
    /**
     * Items that share a key count as the same item.
     */
    val key: String

    val weight: Int
}
