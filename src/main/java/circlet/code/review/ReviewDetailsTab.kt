/*
 * Gives each review details tab its navigation location, the timeline or the changed files of a
 * numbered review in a project.
 */
package circlet.code.review

import circlet.client.api.Navigator
import circlet.client.api.PR_ProjectComplete
import circlet.client.api.ProjectKey
import circlet.platform.client.resolve
import runtime.routing.Location

enum class ReviewDetailsTab {
    TIMELINE {
        override fun location(projectKey: ProjectKey, reviewNumber: Int): Location {
            return Navigator.p.project(projectKey).reviewTimeline(reviewNumber)
        }
    },
    CHANGES {
        override fun location(projectKey: ProjectKey, reviewNumber: Int): Location {
            return Navigator.p.project(projectKey).reviewFiles(reviewNumber)
        }
    };

    /**
     * Each constant supplies its own location, so a new tab must implement it.
     */
    abstract fun location(projectKey: ProjectKey, reviewNumber: Int): Location

    /**
     * Resolves the project reference to its key, then delegates to the tab's own location.
     */
    fun location(projectComplete: PR_ProjectComplete, reviewNumber: Int): Location {
        return location(projectComplete.project.resolve().key, reviewNumber)
    }
}
