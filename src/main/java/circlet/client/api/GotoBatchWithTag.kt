package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Found items of one kind.
 */
@ApiSerializable
class GotoBatchWithTag
