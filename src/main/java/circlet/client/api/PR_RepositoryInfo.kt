package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A repository of a project.
 */
@ApiSerializable
data class PR_RepositoryInfo(val name: String)
