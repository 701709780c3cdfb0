@file:JvmName("GetAndClearKt")

package runtime.utils

/**
 * A copy of the set's elements, in their order; the set itself is left empty.
 */
fun <T> getAndClear(set: MutableSet<T>): Set<T> = LinkedHashSet(set).also { set.clear() }

/**
 * A copy of the map's entries, in their order; the map itself is left empty.
 */
fun <K, V> getAndClear(map: MutableMap<K, V>): Map<K, V> = LinkedHashMap(map).also { map.clear() }
