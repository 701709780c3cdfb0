/*
 * Maps UIDs to JSON strings and the JSON wrapper types to inline JSON. Writing unwraps a wrapper
 * to its Jackson node and lets the provider serialize that node; reading takes the current value
 * as a tree and wraps it.
 */
package runtime.json

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import libraries.io.random.UID

// Jackson (de)serializers that configureJackson registers, so these types can sit in mapped classes.

object UIDSerializer : JsonSerializer<UID>() {
	override fun serialize(value: UID, gen: JsonGenerator, serializers: SerializerProvider) {
		// The UID goes out as its toString text; UIDDeserializer hands such text to the UID
		// constructor.
		gen.writeString(value.toString())
	}
}

object UIDDeserializer : JsonDeserializer<UID>() {
	override fun deserialize(p: JsonParser, ctxt: DeserializationContext): UID = UID(p.valueAsString)
}

object JsonObjectSerializer : JsonSerializer<JsonObject>() {
	override fun serialize(value: JsonObject, gen: JsonGenerator, serializers: SerializerProvider) {
		// Raw text is spliced into the output unchecked, so it must already be valid JSON; other
		// objects go out as their Jackson node.
		when (value) {
			is RawJsonObject -> gen.writeRawValue(value.serialized)
			else -> serializers.defaultSerializeValue(value.node(), gen)
		}
	}
}

object JsonObjectDeserializer : JsonDeserializer<JsonObject>() {
	/**
	 * The whole value at the parser is read as an object tree.
	 */
	override fun deserialize(p: JsonParser, ctxt: DeserializationContext): JsonObject =
		JsonObjectWrapper(p.readValueAsTree<ObjectNode>())
}

object JsonArraySerializer : JsonSerializer<JsonArray>() {
	override fun serialize(value: JsonArray, gen: JsonGenerator, serializers: SerializerProvider) {
		serializers.defaultSerializeValue(value.node(), gen)
	}
}

object JsonArrayDeserializer : JsonDeserializer<JsonArray>() {
	override fun deserialize(p: JsonParser, ctxt: DeserializationContext): JsonArray =
		JsonArrayWrapper(p.readValueAsTree<ArrayNode>())
}
