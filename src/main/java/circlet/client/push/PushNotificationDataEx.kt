/*
 * Extracts push notification info and a typed payload from a string map by reading the JSON text
 * under fixed keys and running generated parsers. Both public extensions delegate to tryParse,
 * which builds a fresh call context on the global serialization registry for each call. It logs a
 * warning when parsing leaves references behind, and turns any thrown error into a logged null.
 */
package circlet.client.push

import circlet.client.api.impl.parse_PushNotificationInfo
import circlet.client.api.impl.parse_PushNotificationPayload
import circlet.platform.api.CallContext
import circlet.platform.api.CallContextImpl
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import libraries.klogging.KLoggers
import runtime.json.JsonObject
import runtime.json.jsonObject

private val log = KLoggers.logger("client/PushNotificationDataEx.kt")

private val DefaultRegistry = ExtendableSerializationRegistry.global

fun Map<String, String>.tryFindPushDataInfo(): PushNotificationInfo? {
    return tryParse(this[PushNotificationData_InfoKey], ::parse_PushNotificationInfo)
}

fun Map<String, String>.tryFindPushDataPayload(): PushNotificationPayload? {
    return tryParse(this[PushNotificationData_TypedPayloadKey], ::parse_PushNotificationPayload)
}

// Returns null when the text is missing or parsing fails; failures are logged, not thrown.
private inline fun <reified T : Any> tryParse(jsonText: String?, parser: (JsonObject, CallContext) -> T?): T? {
    if (jsonText == null) return null

    return try {
        val jsonElement = jsonObject(jsonText)
        // A new context per parse means its refs list starts empty, so the check below sees only
        // this message's refs.
        val callContext = CallContextImpl(DefaultRegistry, null)
        val parsed = parser(jsonElement, callContext)

        // Collected refs are not resolved here; the parsed value is still returned after the
        // warning.
        if (callContext.refs.isNotEmpty()) log.warn { "Detected refs while parsing ${T::class.simpleName}." }

        parsed
    } catch (t: Throwable) {
        log.error(t) { "Unexpected exception while trying to parse ${T::class.simpleName}." }
        null
    }
}
