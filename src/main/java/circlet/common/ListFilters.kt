package circlet.common

import runtime.routing.LocationParameters

/**
 * The filters of a list view, as the query parameters of its location (and so also persisted).
 */
interface ListFilters {
    /**
     * These filters as location parameters; they are also what gets persisted.
     */
    fun toParameters(): LocationParameters
}
