/*
 * Arena record storage that is cleared, read as one state, or updated with records and metadata.
 */
package runtime.persistence

import runtime.json.JsonElement

interface PersistentArenaStorage {
    suspend fun clear()

    suspend fun getAll() : PersistentArenaStorageState

    suspend fun update(records: List<Pair<String, JsonElement>>, meta: PersistedArenaMeta)
}
