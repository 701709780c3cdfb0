package circlet.client.api.code

import circlet.client.api.RemoteRepositoryAuth
import circlet.platform.api.serialization.ApiSerializable

/**
 * A repository on GitHub, at [url], reached with [auth] when given.
 */
@ApiSerializable
data class GitHubRemoteRepository(val url: String, val auth: RemoteRepositoryAuth?)
