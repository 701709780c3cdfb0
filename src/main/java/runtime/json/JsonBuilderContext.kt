package runtime.json

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Fills a JSON object. A null value is written as a JSON null under its key; callers that want
 * the key left out skip the put.
 */
class JsonBuilderContext(val __node: ObjectNode, val __factory: JsonNodeFactory, val __mapper: ObjectMapper) {
	/**
	 * Short aliases for the double-underscore fields.
	 */
	val _node: ObjectNode get() = __node
	val factory: JsonNodeFactory get() = __factory
	val mapper: ObjectMapper get() = __mapper

	fun put(key: String, value: String?) {
		__node.set<JsonNode>(key, value?.let { __factory.textNode(it) } ?: __factory.nullNode())
	}

	fun put(key: String, value: Int?) {
		__node.set<JsonNode>(key, __factory.numberNode(value))
	}

	fun put(key: String, value: Long?) {
		__node.set<JsonNode>(key, __factory.numberNode(value))
	}

	fun put(key: String, value: Double?) {
		__node.set<JsonNode>(key, __factory.numberNode(value))
	}

	fun put(key: String, value: Boolean?) {
		__node.set<JsonNode>(key, value?.let { __factory.booleanNode(it) } ?: __factory.nullNode())
	}

	fun put(key: String, value: JsonElement?) {
		__node.set<JsonNode>(key, value?.let { toNode(it, __mapper) } ?: __factory.nullNode())
	}

	/**
	 * An object under the receiver key.
	 */
	fun String.put(worker: JsonBuilderContext.()->Unit) {
		// putObject replaces any value already under the key.
		JsonBuilderContext(__node.putObject(this), __factory, __mapper).worker()
	}

	/**
	 * The value is set under [key] when the returned context's nodeSetter is called.
	 */
	fun putContext(key: String): JsonValueBuilderContext =
		JsonValueBuilderContext({ __node.set<JsonNode>(key, it) }, __factory, __mapper)

	infix fun String.putValue(worker: JsonValueBuilderContext.()->Unit) {
		putContext(this).worker()
	}

	/**
	 * The extension above compiles to the same JVM signature, since its receiver becomes the first
	 * parameter, so this overload needs another name.
	 */
	@JvmName("putValueAt")
	fun putValue(key: String, worker: JsonValueBuilderContext.()->Unit) {
		putContext(key).worker()
	}

	fun String.putArray(worker: JsonArrayBuilderContext.()->Unit) {
		putArray(this, worker)
	}

	/**
	 * Renamed for the same JVM signature clash as putValueAt.
	 */
	@JvmName("putArrayAt")
	fun putArray(key: String, worker: JsonArrayBuilderContext.()->Unit) {
		// putArray replaces any value already under the key.
		JsonArrayBuilderContext(__node.putArray(key), __factory, __mapper).worker()
	}
}

/**
 * A raw object is parsed, since a tree node can't hold unparsed text.
 */
internal fun toNode(element: JsonElement, mapper: ObjectMapper): JsonNode =
	when (element) {
		is RawJsonObject -> mapper.readTree(element.serialized)
		else -> unwrap(element)
	}
