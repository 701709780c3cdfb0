/*
 * Holds per-key callback lists and calls each one with a new value; a registration ends with its
 * lifetime and is removed by identity.
 */
package runtime.persistence

import libraries.coroutines.extra.Lifetime

class PersistenceListeners {
    private val listeners = mutableMapOf<String, List<(String) -> Unit>>()

    fun forEach(lifetime: Lifetime, key: String, callback: (String) -> Unit) {
        val keyListenersList = listeners.getOrPut(key) { listOf() }
        // Lists are replaced rather than mutated, so a notify already iterating keeps its old
        // list.
        listeners[key] = keyListenersList + listOf(callback)
        lifetime.add {
            listeners[key] = listeners[key]?.filterNot { it === callback } ?: listOf()
        }
    }

    fun notify(keyValues: List<Pair<String, String>>) =
        keyValues.forEach { (key, value) -> this.notify(key, value) }

    fun notify(key: String, value: String) =
        listeners[key]?.forEach { listener -> listener(value) } ?: Unit
}
