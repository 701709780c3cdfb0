/*
 * Wraps a three-level nested map as a mergeable table with a lookup by three keys.
 */
package libraries.collections

class Table3D<K1, K2, K3, V>(private val map: Map<K1, Map<K2, Map<K3, V>>>) :
    Map<K1, Map<K2, Map<K3, V>>> by map {

    operator fun plus(other: Table3D<K1, K2, K3, V>): Table3D<K1, K2, K3, V> {
        // For each first key, the two inner two-level maps are merged with deepPlus. A key missing
        // on one side counts as empty, and where all three keys match, the other table's value
        // wins.
        val result = (keys + other.keys).map { key ->
            key to map[key].orEmpty().deepPlus(other[key].orEmpty())
        }.toMap()
        return Table3D(result)
    }

    fun get(k1: K1, k2: K2, k3: K3): V? {
        return this[k1]?.get(k2)?.get(k3)
    }

    companion object {
        private val EMPTY = Table3D<Any?, Any?, Any?, Any?>(emptyMap())
        fun <K1, K2, K3, V> empty(): Table3D<K1, K2, K3, V> {
            return EMPTY as Table3D<K1, K2, K3, V>
        }
    }

}
