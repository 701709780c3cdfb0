package circlet.client.api

import runtime.routing.Location

/**
 * The form for a new issue of a project.
 */
class NewIssueLocation(location: String, testId: String? = null) : Location(location, testId = testId)
