package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A device that gets push notifications. This client reads none of its fields.
 */
@ApiSerializable
class DTO_PushNotificationDevice
