package circlet.client.api

import runtime.routing.Location

/**
 * The issues of a project.
 */
class IssuesLocation(location: String, testId: String? = null) : Location(location, testId = testId)
