package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The clone URLs of a repository. This client reads none of its fields.
 */
@ApiSerializable
class RepositoryUrls
