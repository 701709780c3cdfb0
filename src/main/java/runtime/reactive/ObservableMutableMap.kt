/*
 * Wraps a LinkedHashMap and fires a change for each entry put or removed. putAll and clear go
 * through put and remove, so each entry yields its own change. Map snapshots are compared by
 * reference, so a property notices every replaced value.
 */
package runtime.reactive

import libraries.coroutines.extra.Lifetime

interface ObservableMutableMap<K, V> : ObservableMap<K, V>, MutableMap<K, V>

/**
 * A property holding a copy of the map, renewed on each change while [lifetime] lasts.
 */
fun <K, V> ObservableMap<K, V>.toMapProperty(lifetime: Lifetime): Property<Map<K, V>> {
    val result = mutableProperty<Map<K, V>>(toMap().refComparable())
    change.forEach(lifetime) { result.value = toMap().refComparable() }
    return result
}

fun <K, V> Property<Map<K, V>>.toMapProperty(lifetime: Lifetime): Property<Map<K, V>> =
    mapMutable(lifetime, this) { it.refComparable() }

internal class ObservableMutableMapImpl<K, V>(
    private val map: MutableMap<K, V> = LinkedHashMap()
) : ObservableMutableMap<K, V>, MutableMap<K, V> by map {
    private val changes = SignalImpl<ObservableMap.Change<K, V>>()

    override val change: Source<ObservableMap.Change<K, V>>
        get() = changes

    override fun put(key: K, value: V): V? {
        val old = map.put(key, value)
        // The check is by reference: putting the same instance again fires nothing, while an equal
        // but distinct instance fires.
        if (old !== value) changes.fire(ObservableMap.Change(key, old, value))
        return old
    }

    override fun putAll(from: Map<out K, V>) {
        from.forEach { (k, v) -> put(k, v) }
    }

    override fun remove(key: K): V? {
        // Removing an absent key fires nothing, but a key mapped to null still fires.
        if (!map.containsKey(key)) return null
        val old = map.remove(key)
        changes.fire(ObservableMap.Change(key, old, null))
        return old
    }

    override fun clear() {
        // The keys are copied first because remove changes the map while it is being walked.
        map.keys.toList().forEach { remove(it) }
    }

    override fun equals(other: Any?): Boolean = map == other

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}
