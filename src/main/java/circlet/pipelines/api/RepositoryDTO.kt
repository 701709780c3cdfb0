package circlet.pipelines.api

import circlet.pipelines.types.RepositoryInProject
import circlet.platform.api.serialization.ApiSerializable

/**
 * A repository an execution checked out, at [commit] on [branch].
 */
@ApiSerializable
data class RepositoryDTO(
    val isDefaultRepository: Boolean,
    val name: String,
    val repository: RepositoryInProject,
    val branch: String,
    val commit: String,
    val changesFromExclude: String,
    val changesCount: Int
)
