package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Unread counters of a channel.
 */
@ApiSerializable
class TotalUnread
