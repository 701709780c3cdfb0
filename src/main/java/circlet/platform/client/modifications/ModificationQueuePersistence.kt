/*
 * Stores a modification queue state as JSON under versioned keys, "queue" plus an integer, so each
 * save writes the next version and then deletes the previous one. restore reads the highest
 * version and falls back to the next highest when that one fails to parse. tryDeserialize deletes
 * a version it cannot read, or, on success, every other version. A version list loaded lazily from
 * the persistence keys is cached and updated with each put and delete, so later calls skip listing
 * keys.
 */
package circlet.platform.client.modifications

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import java.util.concurrent.CancellationException
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObjectWrapper
import runtime.json.asObject
import runtime.json.getArray
import runtime.json.jackson
import runtime.persistence.Persistence
import runtime.stringUtils.removePrefixOrNull

class ModificationQueuePersistence<T>(
    private val persistence: Persistence,
    private val serializer: (T) -> JsonElement,
    private val deserializer: (JsonElement) -> T
) {
    /**
     * Null until versions() first runs; after that it tracks which queue keys exist.
     */
    private var versions: List<Int>? = null

    private suspend fun versions(): List<Int> {
        // Keys whose text after "queue" is not an integer are skipped; e.g. "queue7" gives 7.
        return versions ?: persistence.getAllKeys()
            .mapNotNull { it.removePrefixOrNull("queue")?.toIntOrNull() }
            .also { versions = it }
    }

    suspend fun restore(): ModificationQueueState<T> {
        val latestVersions = versions().sortedDescending()

        // With no stored version the result is ModificationQueueState().
        val latestVersion = latestVersions.getOrNull(0) ?: return ModificationQueueState()
        val latest = tryDeserialize(latestVersion)
        if (latest != null) return latest

        //fall back to the previous version
        val previous = latestVersions.getOrNull(1) ?: return ModificationQueueState()
        // At most two versions are tried: with [5, 4, 2], a failed 5 leads to 4, and if 4 also
        // fails an empty state is returned without reading 2.
        return tryDeserialize(previous) ?: return ModificationQueueState()
    }

    private suspend fun tryDeserialize(version: Int): ModificationQueueState<T>? {
        try {
            val json = persistence.getJson(persistenceKey(version)) ?: return null
            val jsonObject = json.asObject()
            val pending = jsonObject.getArray("pending")?.map(deserializer).orEmpty()
            val inTransit = jsonObject.getArray("inTransit")?.map(deserializer).orEmpty()
            val failed = jsonObject.getArray("failed")?.map(deserializer).orEmpty()
            val modifications = ModificationQueueState(pending, inTransit, failed)
            //drop all other versions
            versions().filter { it != version }.forEach { persistence.delete(persistenceKey(it)) }
            versions = listOf(version)
            return modifications
        }
        catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not treated as corruption, which would
            // delete the stored version.
            throw e
        }
        catch (t: Throwable) {
            if (log.isWarnEnabled) {
                log.warn("Failed to deserialize modification queue: $persistence. ${t.message}. Clear version $version")
            }

            //corrupted version
            persistence.delete(persistenceKey(version))
            versions = versions() - version
            return null
        }
    }

    /**
     * Adds a JSON array under key, with each element serialized in list order.
     */
    private fun JsonBuilderContext.put(key: String, value: List<T>) {
        val arr = __factory.arrayNode()
        __node.set<JsonNode>(key, arr)
        JsonArrayBuilderContext(arr, __factory, __mapper).apply {
            value.forEach { push(serializer(it)) }
        }
    }

    suspend fun save(state: ModificationQueueState<T>) {
        val existed = versions().maxOrNull()
        val ret = JsonNodeFactory(false)
        val rootNode = ret.objectNode()
        JsonBuilderContext(rootNode, ret, jackson).apply {
            put("pending", state.pending)
            put("inTransit", state.inTransit)
            put("failed", state.failed)
        }
        val json = JsonObjectWrapper(rootNode)
        // E.g. an existing maximum of 3 gives 4, and no versions gives 0; the new key is written
        // before the old one is deleted.
        val newVersion = existed?.inc() ?: 0
        persistence.putJson(persistenceKey(newVersion), json)
        versions= versions()+newVersion
        if (existed != null) {
            persistence.delete(persistenceKey(existed))
            versions = versions() - existed
        }

        // For an empty queue every remaining key is deleted, so a later restore finds nothing to
        // read.
        if (state.inTransit.isEmpty() && state.pending.isEmpty() && state.failed.isEmpty()) {
            versions().forEach { persistence.delete(persistenceKey(it)) }
        }
    }

    private fun persistenceKey(version: Int) = "queue$version"
}
