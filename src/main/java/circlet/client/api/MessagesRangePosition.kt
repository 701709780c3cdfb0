package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Where a range of history is taken from.
 */
@ApiSerializable
class MessagesRangePosition
