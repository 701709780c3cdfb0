package circlet.platform.client.modifications

import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.elements
import runtime.json.jsonArrayNode
import runtime.persistence.Persistence

/**
 * A list of records changed on the client, kept in [persistence] under [key] until the server has
 * them.
 */
class ModificationsListPersistence<T>(
    private val persistence: Persistence,
    private val key: String,
    private val serializer: (T) -> JsonElement,
    private val deserializer: (JsonElement) -> T
) {
    class Item<T>(val entry: T)

    /**
     * The stored entries, oldest first; entries that no longer parse are dropped.
     */
    suspend fun restore(): List<Item<T>> {
        /**
         * Nothing stored reads as an empty list.
         */
        val stored = persistence.getJson(key) ?: return emptyList()
        return stored.asArray().elements().mapNotNull { json ->
            try {
                // A bad entry is skipped and the rest are kept. The next [add] or [remove]
                // rewrites the list without it.
                Item(deserializer(json))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (t: Throwable) {
                log.warn(t, "Dropped a stored modification of $key")
                null
            }
        }
    }

    suspend fun add(entry: T) = save(restore().map { it.entry } + entry)

    /**
     * Removes only the first stored entry equal to [entry]. Other equal entries stay.
     */
    suspend fun remove(entry: T) = save(restore().map { it.entry } - entry)

    private suspend fun save(entries: List<T>) {
        persistence.putJson(key, jsonArrayNode { entries.forEach { push(serializer(it)) } })
    }
}
