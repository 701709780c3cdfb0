package circlet.projects

import circlet.client.api.PR_ProjectComplete
import circlet.client.api.ProjectKey
import circlet.client.api.identifier
import circlet.client.api.impl.projects
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingProperty
import runtime.reactive.load

/**
 * Loads the complete project (its repositories and the rights of the user in it) by key.
 */
class ProjectCompleteProvider {
    /**
     * Loading until the server answers; the load stops when [lifetime] ends.
     */
    fun get(lifetime: Lifetime, client: KCircletClient, projectKey: ProjectKey): LoadingProperty<PR_ProjectComplete> =
        lifetime.load { projects(client.api).completeProject(projectKey.identifier) }
}

/**
 * One shared provider. It holds no state, so each get starts a load of its own for its lifetime.
 */
val globalProjectCompleteProvider = ProjectCompleteProvider()
