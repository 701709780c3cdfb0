package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * More about a repository than its name. This client reads none of its fields.
 */
@ApiSerializable
class AdditionalRepositoryInfo
