package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Two texts to compare. This client sets none of its fields.
 */
@ApiSerializable
class StringsDiffRequest
