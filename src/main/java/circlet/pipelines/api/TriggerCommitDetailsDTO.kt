package circlet.pipelines.api

import circlet.pipelines.types.RepositoryInProject
import circlet.platform.api.serialization.ApiSerializable

/**
 * The commit a run was triggered for.
 */
@ApiSerializable
data class TriggerCommitDetailsDTO(
    val repoName: String,
    val repository: RepositoryInProject,
    val branch: String,
    val commit: String
)
