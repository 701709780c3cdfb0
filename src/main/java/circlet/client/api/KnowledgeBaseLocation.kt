package circlet.client.api

import runtime.routing.Location

/**
 * The documents of a project.
 */
class KnowledgeBaseLocation(location: String) : Location(location)
