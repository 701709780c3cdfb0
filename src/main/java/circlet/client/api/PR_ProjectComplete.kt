package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A project with its repositories and the current user's rights in it.
 */
@ApiSerializable
data class PR_ProjectComplete(
    val project: Ref<PR_Project>,
    val repos: Ref<ProjectReposRecord>,
    val permissions: ProjectRights
)

/**
 * The id comes from the project reference, which stays unresolved.
 */
val PR_ProjectComplete.identifier: ProjectIdentifier
    get() = ProjectIdentifier.Id(project.id)
