/*
 * Serializable push payload with a contact key, a required timestamp and author name, and nullable
 * pushId, isP2P flag, author key, picture id, avatar key, userId and orgId.
 */
package circlet.client.push

import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
class PushChatMessagePostedPayload(
    val pushId: String?,
    val contactKey: String,
    val isP2P: Boolean?,
    val timestamp: KotlinXDateTime,
    val authorKey: String?,
    val author: String,
    val authorPictureId: String?,
    val authorAvatarKey: String?,
    val userId: String?,
    val orgId: String?
) : PushNotificationPayload
