@file:JvmName("MapKt")

package libraries.collections

/**
 * Drops the entries whose value is null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterOutNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
