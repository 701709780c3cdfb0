/*
 * Builds, parses and prints JSON through one shared Jackson ObjectMapper, exposing Jackson tree
 * nodes through the JsonElement, JsonObject, JsonArray and JsonValue types. The builder entry
 * points create a fresh node, run the caller's lambda against a context holding that node, and
 * then either serialize the node to text or wrap it. Parsing reads text into a tree with readTree
 * and wraps it according to the node kind, while the parser and accessor extensions cast back to
 * the wrapper classes to reach the underlying node. Those casts throw ClassCastException for any
 * other implementation of the interfaces.
 */
package runtime.json

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.jsontype.TypeSerializer
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.BooleanNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.node.NumericNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.node.TextNode
import com.fasterxml.jackson.databind.node.ValueNode
import com.fasterxml.jackson.databind.util.RawValue
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.nio.charset.Charset
import kotlin.reflect.KClass
import kotlin.reflect.KType
import libraries.io.random.UID

/**
 * These are the byte forms of three JSON texts: two quote characters for an empty string, the word
 * null quoted as a string, and null as the bare JSON literal.
 */
internal val emptyStringBytes = "\"\"".toByteArray()
internal val nullStringBytesForRpc = "\"null\"".toByteArray()
internal val nullStringBytesForHttp = "null".toByteArray()

/**
 * Every function here reads and writes through this single mapper, so any change to its
 * configuration affects all of them.
 */
val jackson: ObjectMapper = ObjectMapper().configureJackson()

inline fun jsonObjectText(worker: JsonBuilderContext.()->Unit): String =
	jackson.writeValueAsString(objectNode(null, worker))

inline fun jsonArrayText(worker: JsonArrayBuilderContext.()->Unit): String =
	jackson.writeValueAsString(arrayNode(worker))

inline fun jsonValueText(worker: JsonValueBuilderContext.()->Unit): String =
	jackson.writeValueAsString(valueNode(worker))

@Deprecated("Use jsonValueText instead", ReplaceWith("jsonValueText"))
inline fun jsonValueTextInline(worker: JsonValueBuilderContext.()->Unit): String =
	jackson.writeValueAsString(valueNode(worker))

inline fun jsonObjectNode(worker: JsonBuilderContext.()->Unit): JsonObject {
	return JsonObjectWrapper(objectNode(null, worker))
}

/**
 * The base object is first turned into a new tree by valueToTree, and the worker then adds fields
 * to that tree or overwrites them.
 */
inline fun jsonObjectNode(baseObject: JsonObject, worker: JsonBuilderContext.()->Unit): JsonObject {
	return JsonObjectWrapper(objectNode(baseObject, worker))
}

inline fun jsonArrayNode(worker: JsonArrayBuilderContext.()->Unit): JsonArray {
	return JsonArrayWrapper(arrayNode(worker))
}

/**
 * Blank or whitespace-only text is rejected before Jackson sees it. A top-level JSON null parses
 * to a NullNode, which is a ValueNode, so it comes back as a JsonValue.
 */
fun jsonElement(text: String): JsonElement {
	if (text.isBlank()) throw IllegalArgumentException("Text is empty")
	return wrap(jackson.readTree(text))
}

/**
 * There is no blank check here, and text whose top level is not an object, for example "[1]",
 * fails the cast with ClassCastException.
 */
fun jsonObject(text: String): JsonObject =
	JsonObjectWrapper(jackson.readTree(text) as ObjectNode)

fun jsonArray(text: String): JsonArray =
	JsonArrayWrapper(jackson.readTree(text) as ArrayNode)

fun JsonElement.text(): String {
	// A RawJsonObject already holds its serialized text, so it is returned as is instead of being
	// written again. Any other element goes through unwrap, which throws for types it does not
	// know.
	return when(this) {
		is RawJsonObject ->this.serialized
		else-> jackson.writeValueAsString(unwrap(this))
	}
}

/**
 * Unlike JsonElement.text, these overloads cast straight to the wrapper, so any other
 * implementation throws ClassCastException.
 */
fun JsonArray.text(): String =
	jackson.writeValueAsString((this as JsonArrayWrapper).node)

fun JsonObject.text(): String =
	jackson.writeValueAsString((this as JsonObjectWrapper).node)

fun JsonValue.text(): String =
	jackson.writeValueAsString((this as JsonValueWrapper).node)

/**
 * writeValueAsBytes encodes the output as UTF-8.
 */
fun JsonObject.bytes(): ByteArray =
	jackson.writeValueAsBytes((this as JsonObjectWrapper).node)

fun JsonArray.node(): ArrayNode = (this as JsonArrayWrapper).node

fun JsonObject.node(): ObjectNode = (this as JsonObjectWrapper).node

fun JsonValue.node(): ValueNode = (this as JsonValueWrapper).node

fun <TResult> JsonObject.map(parser: JsonObjectParser.()->TResult): TResult {
	return parser(JsonObjectParserImpl(this))
}

/**
 * The parser runs once per element, in array order, with each raw element node given its own
 * JsonArrayParserImpl, so the result has the same size and order as the array.
 */
fun <TResult> JsonArray.mapArray(parser: JsonArrayParser.()->TResult): List<TResult> =
	(this as JsonArrayWrapper).node.map { parser(JsonArrayParserImpl(it)) }

fun<T: Any> parseJson(text: String, klass: KClass<T>): T {
	return jackson.readValue(text, klass.java)
}

fun<T> parseJson(text: String, clazz: Class<T>): T {
	return jackson.readValue(text, clazz)
}

/**
 * Because of the NON_NULL inclusion setting, null properties are left out of the output in both
 * the compact and the pretty form.
 */
fun printJson(ref: Any?, pretty: Boolean = false): String =
	if(pretty) {
		jackson.writerWithDefaultPrettyPrinter().writeValueAsString(ref)
	} else {
		jackson.writeValueAsString(ref)
	}

fun printJsonBytes(ref: Any?, pretty: Boolean = false): ByteArray =
	if(pretty) {
		jackson.writerWithDefaultPrettyPrinter().writeValueAsBytes(ref)
	} else {
		jackson.writeValueAsBytes(ref)
	}

// The replacer is not applied; the value is printed as is.
fun  printJson(ref: Any?, replacer: Function2<*, *, *>): String {
	return printJson(ref)
}

fun <TResult> JsonObjectParser.mapArray(key: String, parser: JsonArrayParser.()-> TResult): List<TResult> =
	getArray(key).mapArray(parser)

fun <TResult> JsonObjectParser.map(key: String, parser: JsonObjectParser.()-> TResult): TResult =
	get(key).map(parser)

@Suppress("UNCHECKED_CAST")
fun JsonObjectParser.getNumber(key: String): Int = (this.node as JsonObjectWrapper).node.get(key).intValue()

/**
 * As with getNumber, an absent key throws. A non-boolean value reads as false, and a non-numeric
 * value read with getDouble gives 0.0.
 */
fun JsonObjectParser.getBoolean(key: String): Boolean = (this.node as JsonObjectWrapper).node.get(key).booleanValue()

fun JsonObjectParser.getDouble(key: String): Double = (this.node as JsonObjectWrapper).node.get(key).doubleValue()

@Suppress("UNCHECKED_CAST")
fun JsonObjectParser.getString(key: String): String = (this.node as JsonObjectWrapper).node.get(key).asText()

fun JsonObjectParser.getArray(key: String): JsonArray = JsonArrayWrapper((this.node as JsonObjectWrapper).node.get(key) as ArrayNode)

operator fun JsonObjectParser.get(key: String): JsonObject = JsonObjectWrapper((this.node as JsonObjectWrapper).node.get(key) as ObjectNode)

/**
 * The result is false both when the key is absent and when it holds JSON null.
 */
fun JsonObjectParser.hasKey(key: String): Boolean = (this.node as JsonObjectWrapper).node.hasNonNull(key)


/**
 * The array element must be an object node. treeToValue converts it using the shared mapper's
 * settings, so properties the target class lacks are ignored.
 */
inline fun<reified TResult> JsonArrayParser.map(): TResult {
	val node = JsonObjectWrapper(this.node as ObjectNode)
	return jackson.treeToValue(node.node, TResult::class.java)
}

fun<TResult> JsonArrayParser.map(parser: JsonObjectParser.()->TResult): TResult {
	return parser.invoke(JsonObjectParserImpl(JsonObjectWrapper(this.node as ObjectNode)))
}

fun<TResult> JsonArrayParser.mapObject(mapper: (JsonObject)->TResult): TResult =
	mapper(JsonObjectWrapper(this.node as ObjectNode))

/**
 * A text element such as "3" makes intValue return 0, and a container element fails the ValueNode
 * cast.
 */
fun JsonArrayParser.getNumber(): Int {
	return (this.node as ValueNode).intValue()
}

/**
 * Any element that is not a JSON string fails the TextNode cast with ClassCastException.
 */
fun JsonArrayParser.getString(): String? {
	return (this.node as TextNode).textValue()
}

@PublishedApi
internal inline fun arrayNode(worker: JsonArrayBuilderContext.() -> Unit): ArrayNode{
	val factory = JsonNodeFactory(false)
	val rootNode = factory.arrayNode()
	worker(JsonArrayBuilderContext(rootNode, factory, jackson))
	return rootNode
}

inline fun objectNode(baseObj: Any? = null, worker: JsonBuilderContext.() -> Unit): ObjectNode{
	val factory = JsonNodeFactory(false)
	// valueToTree must produce an object node. If the base converts to any other kind of node, the
	// ObjectNode cast fails.
	val rootNode = baseObj?.let { jackson.valueToTree<ObjectNode>(baseObj) } ?:
		factory.objectNode()
	worker(JsonBuilderContext(rootNode, factory, jackson))
	return rootNode
}

@PublishedApi
internal inline fun valueNode(worker: JsonValueBuilderContext.()->Unit): JsonNode{
	val factory = JsonNodeFactory(false)
	var node: JsonNode? = null
	// Each call of the setter replaces the stored node, so when the worker sets a value more than
	// once the last one wins.
	worker(JsonValueBuilderContext({ node = it }, factory, jackson))
	// A worker that sets no value yields a JSON null
	return node ?: NullNode.instance
}

inline fun<reified T:Any> parseJson(text: String): T =
	parseJson(text, T::class)

inline fun<reified T:Any> parseJson(text: String, reviver: Function2<*, *, *>): T =
	parseJson(text, T::class)

/**
 * The conversion uses treeToValue on the existing tree, so the text is never parsed again.
 */
inline fun<reified T:Any> parseJson(node: JsonObject): T =
	jackson.treeToValue((node as JsonObjectWrapper).node, T::class.java)

fun<T: Any> parseJson(node: JsonObject, klass: KClass<T>): T =
	jackson.treeToValue((node as JsonObjectWrapper).node, klass.java)

fun ObjectMapper.configureJackson(): ObjectMapper {
	// The Kotlin module lets Kotlin classes be built from JSON through their constructors. Unknown
	// or ignored properties do not fail, and a single value is accepted where an array is
	// expected, so "a" read into List<String> gives ["a"]. Enum names that are not recognized
	// become null. On output, nulls are omitted. Joda and java.time types are supported, and UID
	// and the JSON wrapper types get their own serializers.
	this.registerKotlinModule()
		.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
		.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
		.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true)
		.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
		.setSerializationInclusion(JsonInclude.Include.NON_NULL)
		.registerModule(JodaModule())
		.registerModule(JavaTimeModule())
		.registerModule(SimpleModule("ids")
			.addSerializer(UID::class.java, UIDSerializer)
			.addDeserializer(UID::class.java, UIDDeserializer)
			.addSerializer(JsonObject::class.java, JsonObjectSerializer)
			.addDeserializer(JsonObject::class.java, JsonObjectDeserializer)
			.addSerializer(JsonArray::class.java, JsonArraySerializer)
			.addDeserializer(JsonArray::class.java, JsonArrayDeserializer)
		)
	return this
}

@Suppress("UNCHECKED_CAST")
fun KType.parsePrimitive(node: JsonNode): Any? {
	// The trailing '?' is trimmed so that nullable types match too: "kotlin.Long?" becomes
	// "kotlin.Long", and a node holding the text "42" then reads as 42L through asLong.
	val simpleTypeName = this.toString().trimEnd('?')
	return when(simpleTypeName) {
		"kotlin.Int" -> node.asInt()
		"kotlin.Long" -> node.asLong()
		"kotlin.String" -> node.asText()
		"kotlin.Boolean" -> node.asBoolean()
		else -> try {
			// Any other name is loaded as a class and must be an enum, and the node text is
			// matched against the constant names exactly. A missing match, a missing class or a
			// class that is not an enum is rethrown as IllegalStateException.
			val klass = Class.forName(simpleTypeName)
			if(klass.isEnum) {
				klass.enumConstants.first { node.asText() == (it as Enum<*>).name }
			} else throw RuntimeException("Unknown class $simpleTypeName")
		} catch (ex: Exception) {
			throw IllegalStateException("Can't parse type ${this}")
		}
	}
}

/**
 * JSON null, strings, numbers and booleans are all ValueNodes, so each of them becomes a
 * JsonValueWrapper.
 */
fun wrap(node: JsonNode): JsonElement =
	when (node) {
		is ArrayNode -> JsonArrayWrapper(node)
		is ValueNode -> JsonValueWrapper(node)
		is ObjectNode -> JsonObjectWrapper(node)
		else -> throw IllegalStateException("Unsupported node type ${node.nodeType}")
	}

/**
 * This is the inverse of wrap and hands back the same node object that the wrapper holds.
 */
fun unwrap(element: JsonElement): JsonNode =
	when (element) {
		is JsonArrayWrapper -> element.node
		is JsonValueWrapper -> element.node
		is JsonObjectWrapper -> element.node
		else -> throw IllegalStateException("Unsupported wrapper type ${element::class.simpleName}")
	}

/**
 * The bytes are written into the output verbatim, without validation or escaping, so the caller
 * must supply valid JSON. They are decoded with the platform default charset. Both serialize paths
 * are overridden so that typed serialization writes the same text.
 */
fun JsonBuilderContext.putRaw(key: String, element: ByteArray) {
	this._node.putRawValue(key, object : RawValue(element, true) {
		override fun _serialize(gen: JsonGenerator) {
			gen.writeRawValue(String(element, Charset.defaultCharset()))
		}
		override fun serializeWithType(
			gen: JsonGenerator,
			serializers: SerializerProvider?,
			typeSer: TypeSerializer?
		) {
			gen.writeRawValue(String(element, Charset.defaultCharset()))
		}
	})
}

/**
 * As with the byte overload, the text is written verbatim into the output without any check or
 * escaping.
 */
fun JsonBuilderContext.putRaw(key: String, element: String) {
	this._node.putRawValue(key, object : RawValue(element, true) {
		override fun _serialize(gen: JsonGenerator) {
			gen.writeRawValue(element)
		}
		override fun serializeWithType(
			gen: JsonGenerator,
			serializers: SerializerProvider?,
			typeSer: TypeSerializer?
		) {
			gen.writeRawValue(element)
		}
	})
}

val JsonElement.isValue: Boolean get() = this is JsonValue

fun JsonElement.asValue(): JsonValue = this as JsonValue

val JsonElement.isObject: Boolean get() = this is JsonObject

fun JsonElement.asObject(): JsonObject = this as JsonObject

val JsonElement.isArray: Boolean get() = this is JsonArray

fun JsonElement.asArray(): JsonArray = this as JsonArray

/**
 * An absent key and an explicit JSON null both give null, so reading "a" from {"a":null} returns
 * null.
 */
operator fun JsonObject.get(key: String): JsonElement? {
	val node = (this as JsonObjectWrapper).node.get(key)
	return if (node != null && node !is NullNode) {
		wrap(node)
	} else null
}
/**
 * toSet keeps the node's field order.
 */
fun JsonObject.fieldNames(): Set<String> =
	(this as JsonObjectWrapper).node.fieldNames().asSequence().toSet()

/**
 * These checks test the node class, so a number stored as a string, such as "5", counts as a
 * string value and not as a number.
 */
val JsonValue.isStringValue: Boolean get() = (this as JsonValueWrapper).node is TextNode
val JsonValue.isNumberValue: Boolean get() = (this as JsonValueWrapper).node is NumericNode
val JsonValue.isBoolValue: Boolean get() = (this as JsonValueWrapper).node is BooleanNode
fun JsonValue.stringValue(): String = (this as JsonValueWrapper).node.asText()
/**
 * The as-getters convert between kinds: text "12" gives 12 from asInt, text that is not numeric
 * gives 0, and a number read with stringValue gives its decimal text.
 */
fun JsonValue.intValue(): Int = (this as JsonValueWrapper).node.asInt()
fun JsonValue.longValue(): Long = (this as JsonValueWrapper).node.asLong()
fun JsonValue.doubleValue(): Double = (this as JsonValueWrapper).node.asDouble()
fun JsonValue.boolValue(): Boolean = (this as JsonValueWrapper).node.asBoolean()

/**
 * The result is a copy of the element list taken at call time, although each entry still wraps the
 * live child node.
 */
fun JsonArray.elements(): Array<JsonElement> =
	(this as JsonArrayWrapper).node.elements().asSequence().map { wrap(it) }.toList().toTypedArray()

// The OrNull getters give null both for an absent key and for an explicit JSON null.

fun JsonObjectParser.getOrNull(key: String): JsonObject? =
	((this.node as JsonObjectWrapper).node.get(key) as? ObjectNode)?.let { JsonObjectWrapper(it) }

fun JsonObjectParser.getStringOrNull(key: String): String? =
	(this.node as JsonObjectWrapper).node.get(key)?.takeUnless { it.isNull }?.asText()

/**
 * A value of the wrong kind is not treated as null here: a string gives 0 and a non-boolean gives
 * false.
 */
fun JsonObjectParser.getNumberOrNull(key: String): Int? =
	(this.node as JsonObjectWrapper).node.get(key)?.takeUnless { it.isNull }?.intValue()

fun JsonObjectParser.getBooleanOrNull(key: String): Boolean? =
	(this.node as JsonObjectWrapper).node.get(key)?.takeUnless { it.isNull }?.booleanValue()

/**
 * Unlike the scalar getters, this getter and getOrNull also return null when the value is of the
 * wrong kind, because they use a safe as? cast.
 */
fun JsonObjectParser.getArrayOrNull(key: String): JsonArray? =
	((this.node as JsonObjectWrapper).node.get(key) as? ArrayNode)?.let { JsonArrayWrapper(it) }

/**
 * Null unless the element is a JSON string.
 */
fun JsonElement.stringValueOrNull(): String? = (this as? JsonValueWrapper)?.node?.textValue()

/**
 * This is the same as longValue, including asLong's conversion of text.
 */
fun JsonValue.int64Value(): Long = longValue()

/**
 * The element itself, of whatever kind.
 */
fun JsonElement.asSelf(): JsonElement = this

/**
 * A date travels as its "yyyy-MM-dd" text; aDate() reads it.
 */
fun JsonElement.asADatePresentation(): String = asValue().stringValue()

/**
 * Null when the key is absent or holds no array.
 */
fun JsonObject.getArray(key: String): List<JsonElement>? = (this[key] as? JsonArray)?.elements()?.asList()

/**
 * An element that is not an array throws ClassCastException.
 */
fun JsonElement.getArray(): List<JsonElement> = asArray().elements().asList()

/**
 * An absent key or a JSON null gives null, but an object or array under the key fails the asValue
 * cast.
 */
fun JsonObject.getString(key: String): String? = this[key]?.asValue()?.stringValue()

fun JsonBuilderContext.putArray(key: String, values: Iterable<String>) {
	// The strings are pushed in iteration order through the block form of putArray.
	putArray(key) { values.forEach { push(it) } }
}
