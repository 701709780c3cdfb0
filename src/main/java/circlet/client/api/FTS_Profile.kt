package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A member found by a full text search.
 */
@ApiSerializable
class FTS_Profile
