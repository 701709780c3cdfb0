package runtime.json

import com.fasterxml.jackson.databind.JsonNode

/**
 * Receiver of JsonObject.map {}: the getters in JsonDsl.kt read fields of [node].
 */
interface JsonObjectParser {
	val node: JsonObject
}

class JsonObjectParserImpl(override val node: JsonObject) : JsonObjectParser

/**
 * Receiver of JsonArray.mapArray {}, called once per element; [node] is the element.
 */
interface JsonArrayParser {
	/**
	 * A raw Jackson node, since an element may be a value, an array or an object.
	 */
	val node: JsonNode
}

class JsonArrayParserImpl(override val node: JsonNode) : JsonArrayParser
