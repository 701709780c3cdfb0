package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.RdInstanceType
import circlet.rd.api.ide.versions.SelectedIdeVersion
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

/**
 * Every field is required: a missing key throws through !!, and the object is re-read for each
 * field.
 */
fun JsonElement.parse_RdInstanceType(context: CallContext): RdInstanceType = RdInstanceType(
    id = asObject()["id"]!!.asValue().stringValue(),
    name = asObject()["name"]!!.asValue().stringValue(),
    vcpus = asObject()["vcpus"]!!.asValue().intValue(),
    memMb = asObject()["memMb"]!!.asValue().intValue(),
    volumeGb = asObject()["volumeGb"]!!.asValue().intValue(),
    enabled = asObject()["enabled"]!!.asValue().boolValue()
)

/**
 * An empty array yields an empty list; one malformed element fails the whole list.
 */
fun JsonElement.parse_List_RdInstanceType(context: CallContext): List<RdInstanceType> =
    asArray().elements().map { it.parse_RdInstanceType(context) }

/**
 * Keys are written in alphabetical order, not in constructor order; parsing looks them up by name,
 * so order does not affect reading.
 */
fun RdInstanceType.jsonify_RdInstanceType(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("enabled", this.enabled)
    __builder.put("id", this.id)
    __builder.put("memMb", this.memMb)
    __builder.put("name", this.name)
    __builder.put("vcpus", this.vcpus)
    __builder.put("volumeGb", this.volumeGb)
}

fun List<RdInstanceType>.jsonify_List_RdInstanceType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    val arrayNode = __builder.factory.arrayNode()

    val ab = JsonArrayBuilderContext(arrayNode, __builder.factory, __builder.mapper)

    for (element in this) {
        // Each element gets its own pushed slot in the array, and its object is attached only
        // after all its fields are written.
        val valueContext = ab.pushContext()
        val vb = valueContext.factory.objectNode()
        element.jsonify_RdInstanceType(JsonBuilderContext(vb, valueContext.factory, valueContext.mapper), __registry)
        valueContext.nodeSetter(vb)
    }

    // The array is attached to the parent only after all elements are added; an empty list still
    // produces an empty array.
    __builder.nodeSetter(arrayNode)
}

// The "className" field selects which subtype is read.
fun JsonElement.parse_VerifiedPreferredIdeVersion(context: CallContext): VerifiedPreferredIdeVersion {
    // A missing or non-string "className" fails before any other field is read; an unknown value
    // fails in the else branch.
    val classNameValue = asObject()["className"]?.asValue()?.stringValue()
        ?: error("Class name is not found")

    return when (classNameValue) {
        "Valid" -> VerifiedPreferredIdeVersion.Valid(
            preferred = asObject()["preferred"]!!.parse_PreferredIdeVersion(context),
            resolved = asObject()["resolved"]!!.parse_IdeVersionDetails(context)
        )
        "Missing" -> VerifiedPreferredIdeVersion.Missing(
            preferred = asObject()["preferred"]!!.parse_PreferredIdeVersion(context)
        )
        "MissingDefault" -> VerifiedPreferredIdeVersion.MissingDefault
        else -> error("Class name is not recognized")
    }
}

fun VerifiedPreferredIdeVersion.jsonify_VerifiedPreferredIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The discriminator is the runtime subclass's simple name, so it must match the strings
    // parse_VerifiedPreferredIdeVersion accepts ("Valid", "Missing", "MissingDefault"); renaming a
    // subtype breaks round-tripping.
    __builder.put("className", this::class.simpleName!!)

    when (this) {
        is VerifiedPreferredIdeVersion.Valid -> {
            // The "preferred" key is always written as an object, even when preferred is null, in
            // which case it is written as an empty object.
            __builder.putContext("preferred").let { ctx -> ctx.nodeSetter(ctx.factory.objectNode().also { node ->
                preferred?.jsonify_PreferredIdeVersion(JsonBuilderContext(node, ctx.factory, ctx.mapper), __registry)
            })}
            __builder.putContext("resolved").let { ctx -> ctx.nodeSetter(ctx.factory.objectNode().also { node ->
                resolved?.jsonify_IdeVersionDetails(JsonBuilderContext(node, ctx.factory, ctx.mapper), __registry)
            })}
        }
        is VerifiedPreferredIdeVersion.Missing -> {
            __builder.putContext("preferred").let { ctx -> ctx.nodeSetter(ctx.factory.objectNode().also { node ->
                preferred?.jsonify_PreferredIdeVersion(JsonBuilderContext(node, ctx.factory, ctx.mapper), __registry)
            })}
        }
        is VerifiedPreferredIdeVersion.MissingDefault -> { }
    }
}

// The "className" field selects which subtype is read.
fun JsonElement.parse_SelectedIdeVersion(context: CallContext): SelectedIdeVersion {
    val classNameValue = asObject()["className"]?.asValue()?.stringValue()
    return when (classNameValue) {
        "LatestOfQuality" -> SelectedIdeVersion.LatestOfQuality(
            quality = asObject()["quality"]!!.asValue().stringValue(),
            order = asObject()["order"]?.asValue()?.intValue()
        )
        "Fixed" -> SelectedIdeVersion.Fixed(
            version = asObject()["version"]!!.asValue().stringValue(),
            quality = asObject()["quality"]?.asValue()?.stringValue(),
            build = asObject()["build"]!!.asValue().stringValue()
        )
        // Unlike the VerifiedPreferredIdeVersion parser, a missing "className" reaches the when as
        // null and is reported here.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}
