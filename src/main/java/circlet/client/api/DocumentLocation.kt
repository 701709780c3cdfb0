package circlet.client.api

import runtime.routing.Location

/**
 * A document (a draft) in the app.
 */
class DocumentLocation(location: String) : Location(location)
