/*
 * Serializable push payload holding a contactKey, a nullable pushId and a timestamp that defaults
 * to null when omitted.
 */
package circlet.client.push

import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class PushChatChannelReadPayload (
    val pushId: String?,
    val contactKey: String,
    val timestamp: KotlinXDateTime? = null
) : PushNotificationPayload
