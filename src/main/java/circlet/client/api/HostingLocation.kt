package circlet.client.api

import runtime.routing.Location

/**
 * The project's hosted sites.
 */
class HostingLocation(location: String) : Location(location)
