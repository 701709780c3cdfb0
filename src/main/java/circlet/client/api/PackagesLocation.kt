package circlet.client.api

import runtime.routing.Location

/**
 * The package repositories of a project.
 */
class PackagesLocation(location: String) : Location(location)
