/*
 * Parses one JSON array of record refs with a registry that knows only the class name Item. It
 * checks which of the four element forms become refs, which become records in the CallContextImpl,
 * and which are dropped.
 */
package circlet.platform.api.serialization

import circlet.platform.api.ARecord
import circlet.platform.api.CallContextImpl
import circlet.platform.api.services.impl.parse_List_Ref_ARecord
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.json.asValue
import runtime.json.get
import runtime.json.jsonArray
import runtime.json.stringValue

class ExtendableSerializationRegistryTest {
    data class Item(override val id: String, override val arenaId: String, val name: String) : ARecord {
        override val archived: Boolean get() = false
    }

    /**
     * Only Item is registered, so the element with className Unknown has no deserializer.
     */
    private val registry = ExtendableSerializationRegistry().apply {
        registerAll(listOf("Item")) { json, _, _ ->
            Item(json["id"]!!.asValue().stringValue(), json["arenaId"]!!.asValue().stringValue(), json["name"]!!.asValue().stringValue())
        }
    }

    @Test
    fun `inline records land in the context, bare refs and selectors are left to resolve, unknown records are dropped`() {
        val ctx = CallContextImpl(registry, null)
        val refs = jsonArray("""[
            {"className": "Item", "id": "1", "arenaId": "items", "name": "one"},
            {"id": "2", "arenaId": "items"},
            "items/3",
            {"className": "Unknown", "id": "4", "arenaId": "items"}
        ]""").parse_List_Ref_ARecord(ctx)

        // Three refs come back in input order. The unregistered fourth element is dropped without
        // failing the parse.
        assertEquals(listOf("items/1", "items/2", "items/3"), refs.map { it.selector() })
        // Only the element with className and all its fields becomes a record. The bare object and
        // the string selector yield refs only.
        assertEquals(listOf(Item("1", "items", "one")), ctx.records)
        // Those two refs stay in ctx.refs for later resolution.
        assertEquals(setOf(refs[1], refs[2]), ctx.refs)
    }
}
