package circlet.client.api

import runtime.routing.Location

/**
 * The project's wiki.
 */
class WikiLocation(location: String) : Location(location)
