package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How many items of one kind to find.
 */
@ApiSerializable
class GotoTypeBatchInfo
