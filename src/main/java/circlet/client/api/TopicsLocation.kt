package circlet.client.api

import runtime.routing.Location

/**
 * The topics of a project.
 */
class TopicsLocation(location: String) : Location(location)
