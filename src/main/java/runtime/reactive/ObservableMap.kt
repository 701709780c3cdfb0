package runtime.reactive

/**
 * A map that reports each change of an entry through [change].
 */
interface ObservableMap<K, V> : Map<K, V> {
    val change: Source<Change<K, V>>

    /**
     * An entry changed: [old] is null for an added key, [new] is null for a removed one.
     */
    data class Change<K, V>(val key: K, val old: V?, val new: V?)

    companion object {
        // Each call returns a new, empty map with its own change source.
        fun <K, V> mutable(): ObservableMutableMap<K, V> = ObservableMutableMapImpl()
    }
}
