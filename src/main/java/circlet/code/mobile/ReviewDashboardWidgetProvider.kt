/*
 * Builds the review dashboard widgets: one view model per project in scope, all sharing a single
 * ReviewListWidgetVMImpl made from the current user's reference, the client and a persistence
 * substorage. Each per-project widget then filters that shared list down to its own project.
 */
package circlet.code.mobile

import circlet.client.api.PR_Project
import circlet.code.review.widget.ReviewListWidgetVMImpl
import circlet.mobile.DashboardWidgetProjectsScope
import circlet.mobile.DashboardWidgetProvider
import circlet.mobile.DashboardWidgetVM
import circlet.platform.client.toRef
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime

class ReviewDashboardWidgetProvider : DashboardWidgetProvider {
    override val priority: Int get() = 80

    override suspend fun create(
        lifetime: Lifetime,
        scope: DashboardWidgetProjectsScope,
        projectsInScope: List<PR_Project>,
        workspace: Workspace,
    ): List<DashboardWidgetVM> {
        val me = workspace.me.value.toRef(workspace.client.arena)
        val wasLoadedKey = "wasWidgetShown"
        val persistence = workspace.client.persistence.substorage("ReviewListWidget")
        // Null when the key was never stored; otherwise true only for the text "true", ignoring
        // case.
        val wasLoaded = persistence.get(wasLoadedKey)?.toBoolean()
        val baseVM = ReviewListWidgetVMImpl(lifetime, persistence, workspace.client, me, wasLoaded, null)

        // N.B. we have non-zero chance of creating empty widget, because we only care of open reviews. Should be fine.
        // TODO: consider disabling this provider if no open reviews found
        return ArrayList<ReviewDashboardWidgetVM>().apply {
            // With one project the title stays plain "Review"; with several, a project named Core
            // gets "Review in Core". An empty scope returns an empty list.
            val singleProjectScope = projectsInScope.size == 1
            for (project in projectsInScope) {
                val vm = ReviewDashboardWidgetVM(lifetime, titleSuffix = if (singleProjectScope) "" else " in ${project.name}", baseVM, project)
                add(vm)
            }
        }
    }
}
