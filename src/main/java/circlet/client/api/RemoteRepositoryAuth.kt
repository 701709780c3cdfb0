package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The credentials used to reach a remote repository.
 */
@ApiSerializable
data class RemoteRepositoryAuth(val token: String)
