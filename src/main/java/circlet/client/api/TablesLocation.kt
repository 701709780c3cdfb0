package circlet.client.api

import runtime.routing.Location

/**
 * The tables of a project.
 */
class TablesLocation(location: String) : Location(location)
