package circlet.pipelines.api.impl

import circlet.pipelines.api.ContainerOverviewDTO
import circlet.pipelines.api.ContainerOverviewFullDTO
import circlet.pipelines.api.ServiceContainerOverviewDTO
import circlet.pipelines.api.ServiceExecutionOverviewDTOBase
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.stringValue

// The "className" field carries the concrete subtype so the parser can pick it again.
fun ContainerOverviewDTO.jsonify_ContainerOverviewDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Uses the runtime subtype's simple name, so the tag the parser matches on changes if a
    // subtype is renamed; the `!!` throws for anonymous or local classes.
    val cls = this::class.simpleName!!
    __builder.put("className", cls)
    when (this) {
        is ServiceContainerOverviewDTO -> {
            run {
                val arrayNode = __builder.__factory.arrayNode()
                // The array is attached to the node before it is filled, so an empty args list
                // still emits "args": [] and the key is always present.
                __builder.__node.set<JsonNode>("args", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.args) {
                    __ctx.push(value)
                }
            }
            run {
                val ctx = __builder.putContext("cpu")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                // A null cpu still writes "cpu" as an empty object, not an absent field, so the
                // parser's `!!` lookup on "cpu" finds a node.
                this.cpu?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
            run {
                val value = this.entryPoint
                // entryPoint is the only optional scalar here: when null the key is left out
                // entirely, matching the parser's `?.` read.
                if (value != null) run {
                    __builder.put("entryPoint", value)
                }
            }
            run {
                val arrayNode = __builder.__factory.arrayNode()
                __builder.__node.set<JsonNode>("environment", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.environment) {
                    run {
                        // Each environment pair gets its own object node inside the array, so
                        // order of pairs is kept as the list order.
                        val ctx = __ctx.pushContext()
                        val objNode = ctx.factory.objectNode()
                        val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                        value.jsonify_Pair_String_String(__ctx, __registry)
                        ctx.nodeSetter(objNode)
                    }
                }
            }
            // image is written unconditionally; the parser reads it with `!!`, so it must never be
            // omitted.
            __builder.put("image", this.image)
            run {
                val ctx = __builder.putContext("memoryMb")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                // Same rule as cpu: a null memoryMb becomes an empty object rather than a missing
                // key.
                this.memoryMb?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
        }
        is ContainerOverviewFullDTO -> {
            run {
                val ctx = __builder.putContext("finishDTO")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                // finishDTO exists only on the full overview; a null value is written as an empty
                // object.
                this.finishDTO?.jsonify_ContainerFinishDTO(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
            run {
                val arrayNode = __builder.__factory.arrayNode()
                __builder.__node.set<JsonNode>("args", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.args) {
                    __ctx.push(value)
                }
            }
            run {
                val ctx = __builder.putContext("cpu")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                this.cpu?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
            run {
                val value = this.entryPoint
                if (value != null) run {
                    __builder.put("entryPoint", value)
                }
            }
            run {
                val arrayNode = __builder.__factory.arrayNode()
                __builder.__node.set<JsonNode>("environment", arrayNode)
                val __ctx = JsonArrayBuilderContext(arrayNode, __builder.__factory, __builder.__mapper)
                for (value in this.environment) {
                    run {
                        val ctx = __ctx.pushContext()
                        val objNode = ctx.factory.objectNode()
                        val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                        value.jsonify_Pair_String_String(__ctx, __registry)
                        ctx.nodeSetter(objNode)
                    }
                }
            }
            __builder.put("image", this.image)
            run {
                val ctx = __builder.putContext("memoryMb")
                val objNode = ctx.factory.objectNode()
                val __ctx = JsonBuilderContext(objNode, ctx.factory, ctx.mapper)
                this.memoryMb?.jsonify_ResourceValue(__ctx, __registry)
                ctx.nodeSetter(objNode)
            }
        }
    }
}

fun JsonElement.parse_ServiceExecutionOverviewDTOBase(context: CallContext): ServiceExecutionOverviewDTOBase {
    // A missing "className", or one that is not a string value, fails here before any field is
    // read.
    val cls = this.asObject()["className"]?.asValue()?.stringValue() ?: error("Class name is not found")
    when (cls) {
        "Container" -> {
            // Every field except entryPoint is read with `!!`, so input lacking image,
            // environment, memoryMb, cpu or args throws a NullPointerException rather than a
            // descriptive error.
            return ServiceExecutionOverviewDTOBase.Container(image = this.asObject()["image"]!!.asValue().stringValue(),
                environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context), memoryMb = this.asObject()["memoryMb"]!!.parse_ResourceValue(context),
                cpu = this.asObject()["cpu"]!!.parse_ResourceValue(context), args = this.asObject()["args"]!!.parse_List_String(context),
                entryPoint = this.asObject()["entryPoint"]?.asValue()?.stringValue())
        }
        else -> error("Class name is not recognized")
    }
}
