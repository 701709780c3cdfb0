/*
 * Checks the Map extensions that read a push notification's info and typed payload from JSON
 * strings. A complete map gives both, while an info object without all its fields, a payload that
 * is not JSON, or a map without the key each give null, and a parse failure is logged to standard
 * error.
 */
package circlet.client.push

import circlet.platform.api.millis
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PushNotificationDataExTest {
    @Test
    fun `a push map gives its info and payload`() {
        // "className" chooses the payload type that is decoded; timestamp is epoch milliseconds.
        val push = mapOf(
            PushNotificationData_InfoKey to """{"title": "bob", "text": "hi", "deeplink": "/im/general"}""",
            PushNotificationData_TypedPayloadKey to
                """{"className": "PushChatMessagePostedPayload", "contactKey": "general", "timestamp": 1700000000000, "author": "Bob"}"""
        )
        val info = push.tryFindPushDataInfo()!!
        assertEquals(listOf("bob", "hi", "/im/general"), listOf(info.title, info.text, info.deeplink))
        val payload = push.tryFindPushDataPayload() as PushChatMessagePostedPayload
        assertEquals(listOf("general", "Bob"), listOf(payload.contactKey, payload.author))
        assertEquals(1700000000000, payload.timestamp.millis)
        // pushId is absent from the JSON, so it decodes as null.
        assertNull(payload.pushId)
    }

    @Test
    fun `a malformed push gives null and a log line`() {
        // Keeps the original stream so it can be restored in finally.
        val err = System.err
        val captured = ByteArrayOutputStream()
        // Autoflush on the PrintStream makes every logged line reach the buffer before it is read.
        System.setErr(PrintStream(captured, true))
        try {
            assertNull(mapOf(PushNotificationData_InfoKey to """{"title": "no text"}""").tryFindPushDataInfo())
            assertNull(mapOf(PushNotificationData_TypedPayloadKey to "not json").tryFindPushDataPayload())
            assertNull(emptyMap<String, String>().tryFindPushDataInfo())
        } finally {
            // Restored in finally, so a failing assertion above does not leave standard error
            // redirected for later tests.
            System.setErr(err)
        }
        // Passing the captured text as the message shows what was logged if the expected line is
        // missing.
        assertTrue(captured.toString().contains("Unexpected exception while trying to parse PushNotificationInfo"), captured.toString())
    }
}
