/*
 * Merges two-level nested maps, and groups triple-keyed entries into a three-level table.
 */
@file:JvmName("TableKt")

package libraries.collections

internal fun <C, R, V> Map<R, Map<C, V>>.deepPlus(
    other: Map<R, Map<C, V>>,
): Map<R, Map<C, V>> {
    // Row maps are joined with map plus, so where a row and column appear in both maps, the other
    // map's value wins.
    return (this.keys + other.keys).map { key ->
        key to (this[key].orEmpty() + other[key].orEmpty())
    }.toMap()
}

fun <K1, K2, K3, V> Map<Triple<K1, K2, K3>, V>.toTable3D(): Table3D<K1, K2, K3, V> {
    val result = this
        .entries
        .fold(mutableMapOf<K1, MutableMap<K2, MutableMap<K3, V>>>()) { map, (key, value) ->
            val (k1, k2, k3) = key
            // Missing inner levels are created on first use.
            map
                .getOrPut(k1) { mutableMapOf() }
                .getOrPut(k2) { mutableMapOf() }
                .put(k3, value)
            map
        }

    return Table3D(result)
}
