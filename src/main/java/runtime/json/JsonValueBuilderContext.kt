/*
 * Writes a single JSON value through a setter callback, from a scalar, a JsonElement or a nested
 * object or array builder; a null becomes JSON null.
 */
package runtime.json

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/**
 * Builds one value and hands it to [nodeSetter], which puts it where its owner reserved a place.
 */
class JsonValueBuilderContext(val nodeSetter: (JsonNode)->Unit, val factory: JsonNodeFactory, val mapper: ObjectMapper) {
	fun value(value: String?) {
		nodeSetter(value?.let { factory.textNode(it) } ?: factory.nullNode())
	}

	fun value(value: Int?) {
		nodeSetter(factory.numberNode(value))
	}

	fun value(value: Long?) {
		nodeSetter(factory.numberNode(value))
	}

	fun value(value: Double?) {
		nodeSetter(factory.numberNode(value))
	}

	fun value(value: Boolean?) {
		nodeSetter(value?.let { factory.booleanNode(it) } ?: factory.nullNode())
	}

	fun value(value: JsonElement?) {
		nodeSetter(value?.let { toNode(it, mapper) } ?: factory.nullNode())
	}

	/**
	 * An object value.
	 */
	fun value(worker: JsonBuilderContext.()->Unit) {
		val obj = factory.objectNode()
		JsonBuilderContext(obj, factory, mapper).worker()
		// The object is handed over only after worker returns, so the owner gets it complete; a
		// worker that throws leaves no value set.
		nodeSetter(obj)
	}

	fun array(worker: JsonArrayBuilderContext.()->Unit) {
		val arr = factory.arrayNode()
		JsonArrayBuilderContext(arr, factory, mapper).worker()
		// Same order as for objects: filled first, then set.
		nodeSetter(arr)
	}
}
