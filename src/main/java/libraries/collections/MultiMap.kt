package libraries.collections

/**
 * A map from a key to all values put under it.
 */
interface MultiMap<K, V> {
    fun put(key: K, value: V)

    /**
     * The values put under the key, in insertion order; empty for an unknown key.
     */
    operator fun get(key: K): Collection<V>
}

/**
 * Keeps keys and values in insertion order; putting the same value twice keeps one copy.
 */
fun <K, V> linkedMultiMap(): MultiMap<K, V> = object : MultiMap<K, V> {
    // A LinkedHashSet per key keeps insertion order and drops duplicate values.
    private val map = LinkedHashMap<K, LinkedHashSet<V>>()

    override fun put(key: K, value: V) {
        map.getOrPut(key) { LinkedHashSet() }.add(value)
    }

    // For a known key, the set itself is returned and reflects later puts. An unknown key adds no
    // entry.
    override fun get(key: K): Collection<V> = map[key] ?: emptyList()
}
