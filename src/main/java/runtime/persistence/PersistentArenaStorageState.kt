package runtime.persistence

import runtime.json.JsonElement

/**
 * Everything stored for one arena: its records as (id, JSON) pairs and its meta, null when none
 * was stored yet.
 */
data class PersistentArenaStorageState(
    val records: List<Pair<String, JsonElement>>,
    val meta: PersistedArenaMeta?
)
