package circlet.client.api

import runtime.routing.Location

/**
 * A deployment target of a project.
 */
class DeployTargetLocation(location: String) : Location(location)
