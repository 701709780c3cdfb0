package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The result of marking a message or a channel as unread.
 */
@ApiSerializable
class MarkAsUnreadResponse
