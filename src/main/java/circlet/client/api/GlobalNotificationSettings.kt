package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The notification settings of a member. This client reads none of its fields.
 */
@ApiSerializable
class GlobalNotificationSettings
