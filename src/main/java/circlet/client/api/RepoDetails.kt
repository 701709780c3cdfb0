package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Details of a repository. This client reads none of its fields.
 */
@ApiSerializable
class RepoDetails
