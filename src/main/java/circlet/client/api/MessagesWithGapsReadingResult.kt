package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The result of marking scattered messages as read.
 */
@ApiSerializable
class MessagesWithGapsReadingResult
