/*
 * Serializable notification display data: a title, body text and a deeplink string.
 */
package circlet.client.push

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class PushNotificationInfo(
    val title: String,
    val text: String,
    val deeplink: String
)
