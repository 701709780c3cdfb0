/*
 * Wraps a nested row-to-column map as a table that can be merged with another table and read one
 * cell at a time.
 */
package libraries.collections

class Table<R, C, V>(private val map: Map<R, Map<C, V>>) : Map<R, Map<C, V>> by map {

    operator fun plus(other: Table<R, C, V>): Table<R, C, V> {
        return Table(map.deepPlus(other))
    }

    fun get(row: R, column: C): V? {
        return this[row]?.get(column)

    }

    companion object {
        private val EMPTY = Table<Any?, Any?, Any?>(emptyMap())
        fun <R, C, V> empty(): Table<R, C, V> {
            // All type arguments share one empty instance.
            return EMPTY as Table<R, C, V>
        }
    }

}
