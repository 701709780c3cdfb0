/*
 * Decodes the two parts a push carries: the notification's title, text and deeplink, and a typed
 * payload whose className field picks the concrete class. Required fields go through requiredField
 * and fail with the key name. Optional fields read as null when absent. Times go from epoch
 * milliseconds to a date-time through aDateTime.
 */
package circlet.client.api.impl

import circlet.client.push.PushChatChannelReadPayload
import circlet.client.push.PushChatMessagePostedPayload
import circlet.client.push.PushNotificationInfo
import circlet.client.push.PushNotificationPayload
import circlet.platform.api.CallContext
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.aDateTime
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

// Codecs of the push notification data (circlet.client.push): what a push carries under its
// "info" and "typed_payload" keys. Times are epoch milliseconds.

private fun JsonElement.requiredField(key: String): JsonElement = asObject()[key] ?: error("Missing field '$key'")

private fun JsonElement.stringField(key: String): String = requiredField(key).asValue().stringValue()

private fun JsonElement.stringFieldOrNull(key: String): String? = asObject()[key]?.asValue()?.stringValue()

/**
 * A missing key throws. A present value is read as a long of epoch milliseconds and converted with
 * aDateTime.
 */
private fun JsonElement.dateTimeField(key: String): KotlinXDateTime = requiredField(key).asValue().longValue().aDateTime()

/**
 * title, text and deeplink are all required, so a push lacking any of them fails to decode.
 */
fun parse_PushNotificationInfo(json: JsonElement, context: CallContext): PushNotificationInfo =
    PushNotificationInfo(json.stringField("title"), json.stringField("text"), json.stringField("deeplink"))

/**
 * className alone picks the class. "PushChatMessagePostedPayload" requires contactKey, timestamp
 * and author. "PushChatChannelReadPayload" requires only contactKey and may lack a timestamp. Any
 * other name throws IllegalStateException naming it.
 */
fun parse_PushNotificationPayload(json: JsonElement, context: CallContext): PushNotificationPayload =
    when (val className = json.stringField("className")) {
        "PushChatMessagePostedPayload" -> PushChatMessagePostedPayload(
            json.stringFieldOrNull("pushId"),
            json.stringField("contactKey"),
            json.asObject()["isP2P"]?.asValue()?.boolValue(),
            json.dateTimeField("timestamp"),
            json.stringFieldOrNull("authorKey"),
            json.stringField("author"),
            json.stringFieldOrNull("authorPictureId"),
            json.stringFieldOrNull("authorAvatarKey"),
            json.stringFieldOrNull("userId"),
            json.stringFieldOrNull("orgId")
        )
        "PushChatChannelReadPayload" -> PushChatChannelReadPayload(
            json.stringFieldOrNull("pushId"),
            json.stringField("contactKey"),
            json.asObject()["timestamp"]?.asValue()?.longValue()?.aDateTime()
        )
        else -> error("Unknown PushNotificationPayload class: $className")
    }
