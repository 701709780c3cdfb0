/*
 * Tests arena storage on top of an in-memory Persistence. Values are written under the arena1/
 * prefix, and two updates add and overwrite records and replace the meta value. Everything is read
 * back, and clear is shown to empty only the arena. The map-backed class implements just enough
 * for arenaPersistence to use.
 */
package runtime.persistence

import kotlinx.coroutines.runBlocking
import libraries.coroutines.extra.Lifetime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import runtime.json.JsonElement
import runtime.json.jsonElement
import runtime.json.text

class PersistentArenaStorageTest {
    /** A map-backed Persistence, as a client keeps in memory. */
    private class MapPersistence : Persistence {
        /**
         * Exposed so the test can read the whole map at the end and see what clearing left; being
         * sorted, it lists keys in order.
         */
        val map = sortedMapOf<String, String>()
        override suspend fun put(key: String, value: String) { map[key] = value }
        override suspend fun putJson(key: String, value: JsonElement) { map[key] = value.text() }
        override suspend fun get(key: String): String? = map[key]
        override suspend fun getJson(key: String): JsonElement? = map[key]?.let { jsonElement(it) }
        override suspend fun delete(key: String) { map.remove(key) }
        override suspend fun clear() = map.clear()
        /**
         * Does nothing; this test never watches keys.
         */
        override fun forEach(lifetime: Lifetime, key: String, callback: (String) -> Unit) {}
        override suspend fun getAllKeys(): List<String> = map.keys.toList()
    }

    @Test
    fun `values stored in PersistentArenaStorage are read back`() = runBlocking {
        val persistence = MapPersistence()
        // A key outside the arena, there to show that clear leaves it alone.
        persistence.put("other", "kept")
        val storage = persistence.arenaPersistence("arena1/")
        // A fresh arena reads as no records and a null meta.
        assertEquals(PersistentArenaStorageState(emptyList(), null), storage.getAll())

        storage.update(listOf("r1" to jsonElement("""{"name":"a"}""")), PersistedArenaMeta("e1"))
        // The second update adds r2 and overwrites r1, and its meta replaces e1.
        storage.update(listOf("r2" to jsonElement("""{"name":"b"}"""), "r1" to jsonElement("""{"name":"a2"}""")), PersistedArenaMeta("e2"))

        val state = storage.getAll()
        assertEquals(PersistedArenaMeta("e2"), state.meta)
        // Compared as a map, so the check does not depend on the order of the records.
        assertEquals(mapOf("r1" to """{"name":"a2"}""", "r2" to """{"name":"b"}"""), state.records.associate { (id, json) -> id to json.text() })

        // Clearing the arena leaves the rest of the persistence alone.
        storage.clear()
        assertEquals(PersistentArenaStorageState(emptyList(), null), storage.getAll())
        assertEquals(mapOf("other" to "kept"), persistence.map)
    }
}
