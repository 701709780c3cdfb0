package runtime.reactive

/**
 * A map equal to another only when both map the same keys to the very same values (by reference).
 */
class RefComparableMap<K, V>(private val map: Map<K, V>) : Map<K, V> by map {
    override fun equals(other: Any?): Boolean =
        other is RefComparableMap<*, *> && other.size == size &&
            map.all { (k, v) -> other.containsKey(k) && other[k] === v }

    /**
     * A sum over the entries, so their order does not matter. Values hash by identity to agree
     * with [equals].
     */
    override fun hashCode(): Int = map.entries.sumOf { (k, v) -> k.hashCode() xor System.identityHashCode(v) }

    override fun toString(): String = map.toString()
}

/**
 * A map that is already wrapped is returned as it is, not wrapped again.
 */
fun <K, V> Map<K, V>.refComparable(): RefComparableMap<K, V> = this as? RefComparableMap<K, V> ?: RefComparableMap(this)
