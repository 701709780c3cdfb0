package circlet.client.api

import runtime.routing.Location

/**
 * The issue boards of a project, or one board (and sprint). With [restoreFilters] the board opens
 * with the filters last used on it, as the issue list does.
 */
class BoardLocation(location: String, testId: String? = null, restoreFilters: Boolean = true) :
    Location(location, mapOf("restore-filters" to if (restoreFilters) "true" else null), testId)
