package circlet.client.api

import runtime.routing.Location

/**
 * The permissions page of a project.
 */
class ProjectPermissionLocation(location: String, testId: String? = null) : Location(location, testId = testId)
