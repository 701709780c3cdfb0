/*
 * Round-trips a Packet through jsonify_Packet and parse_Packet with an empty registry. It checks
 * that the meta's fluxId is written under the key pushId and is read back into fluxId.
 */
package circlet.platform.api.services.impl

import circlet.platform.api.CallContextImpl
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.jsonObject
import runtime.json.jsonObjectNode
import runtime.json.stringValue
import runtime.json.text

class ParserFunctionsTest {
    private val registry = ExtendableSerializationRegistry()

    @Test
    fun `a packet travels with its flux id under pushId and comes back whole`() {
        val packet = Packet(7, "flux/M2/messages", jsonObject("""{"a":1}"""), mac = "u1", meta = PacketMeta(fluxId = "M2::messages/3"))

        val json = jsonObjectNode { packet.jsonify_Packet(this, registry) }
        // The wire name differs from the property: fluxId is written as meta.pushId.
        assertEquals("M2::messages/3", json["meta"]!!.asObject()["pushId"]!!.asValue().stringValue())

        val back = json.parse_Packet(CallContextImpl(registry, null))
        // The payload is compared as text. failure was never set, so it must come back null.
        assertEquals(listOf(7, "flux/M2/messages", """{"a":1}""", "u1", "M2::messages/3", null),
            listOf(back.id, back.path, back.payload.text(), back.mac, back.meta?.fluxId, back.failure))
    }
}
