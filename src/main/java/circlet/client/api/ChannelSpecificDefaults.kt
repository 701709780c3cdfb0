package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The notification settings a channel gives its members unless they choose their own.
 */
@ApiSerializable
data class ChannelSpecificDefaults(
    val subscribed: Boolean?,
    val filter: NotificationFilter,
    val push: Boolean,
    val email: M2EmailNotificationType,
    val threadsSubscribed: Boolean?
)
