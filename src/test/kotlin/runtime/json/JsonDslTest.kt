/*
 * Round-trips JSON through the DSL. It builds an object with strings, numbers, a boolean, a nested
 * object, an array and a named value, renders it as text, parses it back and reads each field. The
 * second test checks how a null put reads back.
 */
package runtime.json

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class JsonDslTest {
    @Test
    fun `a payload built with the DSL reads back field by field`() {
        val payload = jsonObjectNode {
            put("name", "main")
            put("count", 3)
            // Above the Int range (2,147,483,647), so it must survive the round trip as a long.
            put("size", 5_000_000_000L)
            "owner".putValue { value { put("id", "u1"); put("admin", true) } }
            "tags".putArray {
                push("a")
                // An array may mix plain values and objects; index 1 holds the object with k.
                pushValue { value { put("k", 2) } }
            }
            // The key-as-argument form of putValue, read back the same way as the "owner".putValue
            // form above.
            putValue("state") { value("OPEN") }
        }

        val back = jsonObject(payload.text())

        assertEquals("main", back["name"]!!.asValue().stringValue())
        assertEquals(3, back["count"]!!.asValue().intValue())
        assertEquals(5_000_000_000L, back["size"]!!.asValue().longValue())
        val owner = back["owner"]!!.asObject()
        assertEquals("u1", owner["id"]!!.asValue().stringValue())
        assertEquals(true, owner["admin"]!!.asValue().boolValue())
        val tags = back["tags"]!!.asArray().elements()
        assertEquals("a", tags[0].asValue().stringValue())
        assertEquals(2, tags[1].asObject()["k"]!!.asValue().intValue())
        assertEquals("OPEN", back["state"]!!.asValue().stringValue())
    }

    @Test
    fun `a null put reads back like a missing key`() {
        val back = jsonObject(jsonObjectText { put("gone", null as String?) })

        // The null put still writes the key, so it is listed among the field names.
        assertEquals(setOf("gone"), back.fieldNames())
        // Reading it still gives null, the same as a key that was never written.
        assertNull(back["gone"])
        assertNull(back["absent"])
        // getStringOrNull inside map also gives null for a key written as null.
        assertNull(back.map { getStringOrNull("gone") })
    }
}
