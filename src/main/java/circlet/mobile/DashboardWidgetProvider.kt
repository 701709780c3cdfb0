package circlet.mobile

import circlet.client.api.PR_Project
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime

/**
 * Contributes widgets to the dashboard of the projects in a scope; widgets of providers with a
 * higher [priority] come first.
 */
interface DashboardWidgetProvider {
    /**
     * Higher values come first.
     */
    val priority: Int

    /**
     * Gets the projects already resolved; an empty result adds no widgets.
     */
    suspend fun create(
        lifetime: Lifetime,
        scope: DashboardWidgetProjectsScope,
        projectsInScope: List<PR_Project>,
        workspace: Workspace,
    ): List<DashboardWidgetVM>
}
