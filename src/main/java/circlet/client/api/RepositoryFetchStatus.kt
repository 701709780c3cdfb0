package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The state of fetches of a mirrored repository. This client reads none of its fields.
 */
@ApiSerializable
class RepositoryFetchStatus
