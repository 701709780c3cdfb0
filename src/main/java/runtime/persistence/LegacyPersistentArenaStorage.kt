package runtime.persistence

import runtime.json.JsonElement
import runtime.stringUtils.removePrefixOrNull

/**
 * Keeps arena records in a plain [Persistence], one JSON value per record under "record:<id>",
 * and the etag under "etag".
 */
class LegacyPersistentArenaStorage(private val persistence: Persistence) : PersistentArenaStorage {
    override suspend fun clear() {
        // Clears the whole [persistence], including keys this class did not write.
        persistence.clear()
    }

    override suspend fun getAll(): PersistentArenaStorageState {
        val records = persistence.getAllKeys().mapNotNull { key ->
            val id = key.removePrefixOrNull(RECORD_PREFIX) ?: return@mapNotNull null
            // A record whose JSON reads as null is left out.
            persistence.getJson(key)?.let { id to it }
        }
        return PersistentArenaStorageState(records, persistence.get(ETAG_KEY)?.let { PersistedArenaMeta(it) })
    }

    /**
     * Records are written one by one and the etag last, so a stored etag never claims records
     * that were not written.
     */
    override suspend fun update(records: List<Pair<String, JsonElement>>, meta: PersistedArenaMeta) {
        // Only overwrites. Stored records missing from [records] stay stored.
        records.forEach { (id, json) -> persistence.putJson(RECORD_PREFIX + id, json) }
        persistence.put(ETAG_KEY, meta.etag)
    }

    private companion object {
        const val RECORD_PREFIX = "record:"
        const val ETAG_KEY = "etag"
    }
}
