package runtime.reactive

/**
 * A list equal to another only when both hold the very same elements (by reference) in the same
 * order, so a property holding it notices a replaced element even when the old and new are equal.
 */
class RefComparableList<T>(val list: List<T>) : List<T> by list {
    override fun equals(other: Any?): Boolean =
        other is RefComparableList<*> && other.size == size && indices.all { this[it] === other[it] }

    /**
     * Uses identity hashes so that lists equal under [equals] hash alike. For example, an empty
     * list gives 1.
     */
    override fun hashCode(): Int = list.fold(1) { h, e -> 31 * h + System.identityHashCode(e) }

    override fun toString(): String = list.toString()
}

/**
 * A list that is already wrapped is returned as it is, not wrapped a second time.
 */
fun <T> List<T>.refComparable(): RefComparableList<T> = this as? RefComparableList<T> ?: RefComparableList(this)
