package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * A repository of a project; [isDeleted] keeps old executions of a removed repository readable.
 */
@ApiSerializable
data class RepositoryInProject(val name: String, val isDeleted: Boolean)
