package runtime.json

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/**
 * Appends to a JSON array; a null is appended as a JSON null.
 */
class JsonArrayBuilderContext(val node: ArrayNode, val factory: JsonNodeFactory, val mapper: ObjectMapper) {
	fun push(value: String?) {
		// Text and booleans need their own null branch; numberNode turns a null number into a JSON
		// null on its own.
		node.add(value?.let { factory.textNode(it) } ?: factory.nullNode())
	}

	fun push(value: Int?) {
		// A null Int reaches the boxed numberNode overload, which gives a JSON null node.
		node.add(factory.numberNode(value))
	}

	fun push(value: Long?) {
		node.add(factory.numberNode(value))
	}

	fun push(value: Double?) {
		node.add(factory.numberNode(value))
	}

	fun push(value: Boolean?) {
		node.add(value?.let { factory.booleanNode(it) } ?: factory.nullNode())
	}

	fun push(value: JsonElement?) {
		node.add(value?.let { toNode(it, mapper) } ?: factory.nullNode())
	}

	/**
	 * Appends an object.
	 */
	fun push(worker: JsonBuilderContext.()->Unit) {
		// The object is added before worker runs, so it keeps its place in the array even when
		// worker throws partway.
		JsonBuilderContext(node.addObject(), factory, mapper).worker()
	}

	/**
	 * The element is appended when the returned context's nodeSetter is called.
	 */
	fun pushContext(): JsonValueBuilderContext =
		JsonValueBuilderContext({ node.add(it) }, factory, mapper)

	fun pushValue(worker: JsonValueBuilderContext.()->Unit) {
		pushContext().worker()
	}
}
