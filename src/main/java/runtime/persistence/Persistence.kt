package runtime.persistence

import libraries.coroutines.extra.Lifetime
import runtime.json.JsonElement

/**
 * Persistence interface abstracting read, write and search operations.
 */
interface Persistence {
    /**
     * Put raw value for specified key.
     */
    suspend fun put(key: String, value: String)

    /**
     * Put JSON value for specified key.
     */
    suspend fun putJson(key: String, value: JsonElement)

    /**
     * Get raw value for specified key or return `null` if not exists.
     */
    suspend fun get(key: String): String?

    /**
     * Get JSON value for specified key or return `null` if not exists.
     */
    suspend fun getJson(key: String): JsonElement?

    /**
     * Remove key from underlying storage.
     */
    suspend fun delete(key: String)

    /**
     * Clear all persistent data.
     */
    suspend fun clear()

    /**
     * Register callback for specified key for the given lifetime.
     */
    fun forEach(lifetime: Lifetime, key: String, callback: (String) -> Unit)

    /**
     * Get all stored keys.
     */
    suspend fun getAllKeys(): List<String>

    /**
     * Create substorage for corresponding [ownPrefix].
     */
    fun substorage(ownPrefix: String) : Persistence = object: Persistence {
        // Every key is stored under ownPrefix + key, so with prefix "chat." a put("x", v) writes
        // "chat.x" in the parent. Substorages of substorages stack their prefixes.
        override suspend fun put(key: String, value: String) = this@Persistence.put(ownPrefix + key, value)

        override suspend fun putJson(key: String, value: JsonElement) = this@Persistence.putJson(ownPrefix + key, value)

        override suspend fun get(key: String): String? = this@Persistence.get(ownPrefix + key)

        override suspend fun getJson(key: String): JsonElement? = this@Persistence.getJson(ownPrefix + key)

        override suspend fun delete(key: String) = this@Persistence.delete(ownPrefix + key)

        // keys from getAllKeys() are already stripped of the prefix, which delete() adds back
        override suspend fun clear() = getAllKeys().forEach { delete(it) }

        override fun forEach(lifetime: Lifetime, key: String, callback: (String) -> Unit) =
            this@Persistence.forEach(lifetime, ownPrefix + key, callback)

        // Only parent keys starting with ownPrefix are kept, and the prefix is stripped so callers
        // see the keys they passed in.
        override suspend fun getAllKeys() =
            this@Persistence
                .getAllKeys()
                .filter { it.startsWith(ownPrefix) }
                .map { it.removePrefix(ownPrefix) }

        override fun arenaPersistence(ownPrefix: String): PersistentArenaStorage =
            this@Persistence.arenaPersistence(ownPrefix)
    }

    /**
     * By default, arena data lives in a substorage under ownPrefix, wrapped in the legacy arena
     * adapter.
     */
    fun arenaPersistence(ownPrefix: String): PersistentArenaStorage =
        LegacyPersistentArenaStorage(this.substorage(ownPrefix))

    companion object {
        // Drops every write, every read returns null, and registered callbacks are never called.
        val devnull = object : Persistence {
            override suspend fun put(key: String, value: String) { }

            override suspend fun putJson(key: String, value: JsonElement) { }

            override suspend fun get(key: String): String? = null

            override suspend fun getJson(key: String): JsonElement? = null

            override suspend fun delete(key: String) { }

            override suspend fun clear() { }

            override fun forEach(lifetime: Lifetime, key: String, callback: (String) -> Unit) { }

            override suspend fun getAllKeys(): List<String> = listOf()
        }
    }
}
