/*
 * Builds a list's filter object either from HTTP query parameters or from a JSON object saved in
 * persistence, and saves filters back as JSON. Both read paths end in createFilters, handing it a
 * lookup from filter name to string values. Reads and writes use persistenceKey.toString() as the
 * storage key.
 */
package circlet.common

import circlet.platform.client.KCircletClient
import runtime.json.asObject
import runtime.json.get
import runtime.json.getArray
import runtime.json.jsonObjectNode
import runtime.json.stringValueOrNull
import runtime.persistence.Persistence
import runtime.routing.AsyncRouter

interface ListFiltersProvider<TFilters : ListFilters, TKey : ListFiltersPersistenceKey> {

    val persistence: Persistence

    val client: KCircletClient

    /** Provides list filters using http (via [AsyncRouter]) query parameters or persisted filters. */
    suspend fun fromQueryParametersOrPersistence(
        router: AsyncRouter.Builder,
        persistenceKey: TKey,
        filters: TFilters
    ): TFilters {
        // With "restore-filters" present, saved values replace query parameters; if nothing is
        // stored or the stored JSON is not an object, the given filters are returned unchanged.
        if (router.hasParameter("restore-filters")) {
            val key = persistenceKey.toString()
            val json = persistence.getJson(key)?.asObject() ?: return filters
            // A string value gives a one-element list, an array gives its string elements,
            // anything else an empty list.
            return createFilters(client, persistenceKey) { filterName ->
                json[filterName]?.stringValueOrNull()?.let { listOf(it) }
                    ?: json.getArray(filterName)?.mapNotNull { it.stringValueOrNull() }
                    ?: listOfNotNull(json[filterName]?.stringValueOrNull())
            }
        } else {
            // A parameter absent from the query yields an empty list, not null.
            return createFilters(client, persistenceKey) { filterName ->
                router.getParameterValues(filterName).orEmpty()
            }
        }
    }

    /**
     * Writes the per-name arrays that the restore lookup reads back.
     */
    suspend fun persist(persistenceKey: TKey, filters: TFilters) {
        val key = persistenceKey.toString()
        // Each filter parameter is stored as an array of its values under its own key.
        val json = jsonObjectNode {
            filters.toParameters().parameters.forEach { (name, values) ->
                name.putArray {
                    values.forEach { value ->
                        push(value)
                    }
                }
            }
        }
        persistence.putJson(key, json)
    }

    /**
     * Implementations build TFilters by asking getValues for each filter name they support.
     */
    suspend fun createFilters(
        client: KCircletClient,
        persistenceKey: TKey,
        getValues: suspend ((name: String) -> List<String>)
    ): TFilters
}
