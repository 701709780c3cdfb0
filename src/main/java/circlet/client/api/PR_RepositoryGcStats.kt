package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Garbage collection statistics of a repository. This client reads none of its fields.
 */
@ApiSerializable
class PR_RepositoryGcStats
