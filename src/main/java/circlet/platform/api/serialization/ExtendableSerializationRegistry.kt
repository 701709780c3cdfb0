package circlet.platform.api.serialization

import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.parseSelector
import com.fasterxml.jackson.databind.node.ObjectNode
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import libraries.klogging.KLoggers
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.get
import runtime.json.stringValueOrNull
import runtime.json.text
import runtime.json.unwrap

private val log = KLoggers.logger(ExtendableSerializationRegistry::class)

/**
 * Reads and writes the classes that travel polymorphically: on the wire such a value is an object
 * whose "className" names its class, and the codec packages register one function that handles a
 * list of class names.
 */
class ExtendableSerializationRegistry {
    // Keyed by the className on the wire; one function may serve many names and is given the name
    // it got.
    private val deserializers = ConcurrentHashMap<String, (JsonObject, String, CallContext) -> Any>()
    private val serializers = ConcurrentHashMap<String, (Any, String, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit>()

    // A name registered again keeps the later function.
    fun registerAll(names: Iterable<String>, deserializer: (JsonObject, String, CallContext) -> Any) {
        names.forEach { deserializers[it] = deserializer }
    }

    /**
     * The serializer writes the fields of a value, the caller has written its "className".
     */
    fun registerSerializerAll(names: Iterable<String>, serializer: (Any, String, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit) {
        names.forEach { serializers[it] = serializer }
    }

    fun <T> deserialize(json: JsonObject, ctx: CallContext): T {
        // A missing or non-string className fails here; tryDeserialize gives null instead.
        val className = json["className"]?.stringValueOrNull() ?: error("No className in ${json.text()}")
        val deserializer = deserializers[className] ?: error("No deserializer for $className")
        // Unchecked: a T that does not match the registered result fails only where the value is
        // used.
        @Suppress("UNCHECKED_CAST")
        return deserializer(json, className, ctx) as T
    }

    /**
     * Null for an object without "className" or of a class this client does not know.
     */
    fun <T> tryDeserialize(json: JsonObject, ctx: CallContext): T? {
        val className = json["className"]?.stringValueOrNull() ?: return null
        val deserializer = deserializers[className] ?: return null
        @Suppress("UNCHECKED_CAST")
        return deserializer(json, className, ctx) as T
    }

    /**
     * A ref from the server is an object with "id" and "arenaId"; it may carry the whole record as
     * well ("className" and the fields). Such a record is read with [factory] and handed to [ctx],
     * for the client to put into its arena; a bare ref is collected in ctx.refs for the client to
     * resolve. A selector string (how refs are written) is read as a bare ref.
     */
    fun <T : ARecord> deserializeRef(json: JsonElement, ctx: CallContext, factory: (JsonElement, CallContext) -> T): Ref<T> =
        tryDeserializeRef(json, ctx, factory) ?: error("Not a ref: ${json.text()}")

    /**
     * Like deserializeRef, but null for something that is not a ref, and for an inline record
     * that [factory] gives no record for.
     */
    fun <T : ARecord> tryDeserializeRef(json: JsonElement, ctx: CallContext, factory: (JsonElement, CallContext) -> T?): Ref<T>? {
        val (arenaId, id) = when (json) {
            is JsonObject -> {
                // An inline record is read whole and stored, not queued for fetching; its id
                // fields are not read.
                if (json["className"] != null) {
                    val record = factory(json, ctx) ?: return null
                    ctx.addRecord(record)
                    return Ref(record.id, record.arenaId, ctx.resolver)
                }
                // A bare ref needs both fields as strings, else it is not a ref.
                val arenaId = json["arenaId"]?.stringValueOrNull() ?: return null
                val id = json["id"]?.stringValueOrNull() ?: return null
                arenaId to id
            }
            else -> json.stringValueOrNull()?.let { parseSelector(it) } ?: return null
        }
        // Only bare refs get here, and they are queued in ctx for the client to fetch.
        return Ref<T>(id, arenaId, ctx.resolver).also { ctx.addRef(it) }
    }

    /**
     * Writes the fields of [obj] by the serializer registered for [kClass]'s simple name. A raw
     * JSON object is copied as it is.
     */
    fun serialize(obj: Any, kClass: KClass<*>, builder: JsonBuilderContext) {
        // The fields of a raw object are merged into the node, replacing fields of the same name.
        if (obj is JsonObject) {
            builder.__node.setAll<ObjectNode>(unwrap(obj) as ObjectNode)
            return
        }
        // Keyed by simple name, without package; a class that has none, such as an anonymous one,
        // fails.
        val className = kClass.simpleName ?: error("$kClass has no name")
        val serializer = serializers[className] ?: error("No serializer for $className")
        serializer(obj, className, builder, this)
    }

    /**
     * The server names classes a payload uses; this client registers all its deserializers up
     * front, so it can only note the ones it does not know.
     */
    fun loadDeserializer(className: String) {
        // Only logs; an unknown class still fails deserialize.
        if (!deserializers.containsKey(className)) {
            log.debug { "No deserializer for $className" }
        }
    }

    companion object {
        /**
         * Shared across the process; what is registered on it is seen by all its users.
         */
        val global: ExtendableSerializationRegistry = ExtendableSerializationRegistry()
    }
}
