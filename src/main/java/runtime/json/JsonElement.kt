package runtime.json

import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.node.ValueNode

/**
 * A JSON tree element. The wrappers below hold Jackson nodes; JsonDsl.kt has the accessors.
 */
interface JsonElement

/**
 * Marker interfaces: the node a value holds is reached through its wrapper class.
 */
interface JsonObject : JsonElement

interface JsonArray : JsonElement

interface JsonValue : JsonElement

/**
 * Equality follows the wrapped Jackson node, which compares by content.
 */
data class JsonObjectWrapper(val node: ObjectNode) : JsonObject {
	// Lets code that already holds a JsonObject (from jsonObjectNode {}) pass it through.
	constructor(obj: JsonObject) : this(obj.node())
}

data class JsonArrayWrapper(val node: ArrayNode) : JsonArray

data class JsonValueWrapper(val node: ValueNode) : JsonValue

/**
 * An object kept as its serialized text; it is written out verbatim.
 */
class RawJsonObject(val serialized: String) : JsonObject
