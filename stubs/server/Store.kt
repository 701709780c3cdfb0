package server

import runtime.json.JsonObject

/**
 * The stand-in server's data, in memory: named tables of rows by id. Calls change it and flux
 * handlers listen to it. Only the server thread touches it (see [StandInServer.run]).
 */
class Store {
    private val tables = HashMap<String, Table<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <V> table(name: String): Table<V> = tables.getOrPut(name) { Table<V>() } as Table<V>

    /**
     * The records of an arena as JSON objects, each with its "className", "id" and "arenaId"; the
     * arena calls ("Arenas/resolveRefs", "Arenas/loadArenas") answer from here.
     */
    fun arena(arenaId: String): Table<JsonObject> = table("arena:$arenaId")

    /**
     * Arenas of which each member has their own (as their chat contacts): the client names them
     * alike, and [memberArena] keeps one per member.
     */
    val memberArenas = HashSet<String>()

    fun memberArena(arenaId: String, username: String): Table<JsonObject> = table("arena:$arenaId:$username")
}

class Table<V> {
    private val rows = LinkedHashMap<String, V>()
    private val listeners = mutableListOf<(Change<V>) -> Unit>()

    /**
     * Grows with every change; it is the etag of an arena table.
     */
    var version: Long = 0
        private set

    operator fun get(id: String): V? = rows[id]

    fun all(): List<V> = rows.values.toList()

    fun put(id: String, value: V) {
        val old = rows.put(id, value)
        changed(Change(id, old, value))
    }

    fun remove(id: String): V? {
        val old = rows.remove(id) ?: return null
        changed(Change(id, old, null))
        return old
    }

    /**
     * Calls [listener] after every change until the returned function is called.
     */
    fun listen(listener: (Change<V>) -> Unit): () -> Unit {
        listeners.add(listener)
        return { listeners.remove(listener) }
    }

    private fun changed(change: Change<V>) {
        version++
        listeners.toList().forEach { it(change) }
    }
}

/**
 * A row added ([old] null), replaced, or removed ([new] null).
 */
class Change<V>(val id: String, val old: V?, val new: V?)
