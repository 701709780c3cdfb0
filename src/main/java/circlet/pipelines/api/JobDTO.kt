package circlet.pipelines.api

import circlet.pipelines.types.RepositoryInProject
import circlet.platform.api.serialization.ApiSerializable

/**
 * A job declared in a repository's automation script; [archive] marks a job that is no longer
 * declared.
 */
@ApiSerializable
data class JobDTO(
    val id: String,
    val name: String,
    val repoName: String,
    val repository: RepositoryInProject,
    val archive: Boolean
)
