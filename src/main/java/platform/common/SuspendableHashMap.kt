/*
 * Wraps a mutable map so coroutines can share it: every public operation runs under one shared
 * Mutex, so reads and writes never interleave. Bulk operations call filterNonSync inside the lock
 * they already hold. Matching entries are first copied into a list, and only then are they removed
 * or overwritten.
 */
package platform.common

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendableHashMap<K: Any, V: Any> {
    private val map: MutableMap<K, V> = mutableMapOf()
    private val mutex = Mutex()

    // Returns the stored value, or computes and stores it while holding the lock
    suspend fun computeIfAbsent(key: K, mappingFunction: suspend (K) -> V) = mutex.withLock {
        // Kotlin's Mutex is not reentrant, so mappingFunction must not call back into this map, or
        // it will suspend forever on the lock.
        map[key] ?: mappingFunction(key).also {
            map[key] = it
        }
    }

    suspend fun remove(key: K) = mutex.withLock {
        map.remove(key)
    }

    suspend fun filter(handler: (Map.Entry<K, V>) -> Boolean) = mutex.withLock {
        filterNonSync(handler)
    }

    suspend fun removeIf(handler: (Map.Entry<K, V>) -> Boolean) = mutex.withLock {
        // Removing while iterating over the copied list, not the live entry set, avoids a
        // ConcurrentModificationException.
        filterNonSync(handler).forEach { (key) ->
            map.remove(key)
        }
    }

    suspend fun replaceIf(newValue: V, handler: (Map.Entry<K, V>) -> Boolean) = mutex.withLock {
        filterNonSync(handler).forEach { (key, _) ->
            map[key] = newValue
        }
    }

    suspend fun clear() = mutex.withLock {
        map.clear()
    }

    private fun filterNonSync(handler: (Map.Entry<K, V>) -> Boolean): List<Map.Entry<K, V>> =
        map.entries.filter(handler)
}
