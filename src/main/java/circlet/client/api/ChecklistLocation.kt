package circlet.client.api

import runtime.routing.Location

/**
 * The checklists of a project.
 */
class ChecklistLocation(location: String, testId: String? = null) : Location(location, testId = testId)
