package circlet.rd.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.IdeVersionSortOrder
import circlet.rd.api.WorkspaceIdentifier
import circlet.rd.api.ide.versions.IdeVersionQuality
import circlet.rd.api.ide.versions.PreferredIdeVersion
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

// Parsing and serialising of workspace identifiers, booleans, preferred
// IDE versions, IDE version qualities and sort orders, and lists of qualities.

fun JsonElement.parse_WorkspaceIdentifier(context: CallContext): WorkspaceIdentifier {
    // The "className" tag picks the subtype; a missing tag or one naming no known subtype fails
    // the whole parse with an error.
    val className = (asObject().get("className")?.let { it.asValue()?.stringValue() } ?: error("Class name is not found"))
    return when (className) {
        "Id" -> {
            val id = asObject().get("id")!!.asValue().stringValue()

            WorkspaceIdentifier.Id(id)
        }
        "ExternalId" -> {
            val externalId = asObject().get("externalId")!!.asValue().stringValue()

            WorkspaceIdentifier.ExternalId(externalId)
        }
        "ByProject" -> {
            val project = asObject().get("project")!!.parse_ProjectIdentifier(context)
            val number = asObject().get("number")!!.asValue().intValue()

            WorkspaceIdentifier.ByProject(project, number)
        }
        else -> error("Class name is not recognized")
    }
}

fun WorkspaceIdentifier.jsonify_WorkspaceIdentifier(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The tag written is the subclass simple name, so renaming a subclass breaks parsing of data
    // written before, because the parser matches these exact strings.
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is WorkspaceIdentifier.Id -> {
            __builder.put("id", id)
        }
        is WorkspaceIdentifier.ExternalId -> {
            __builder.put("externalId", externalId)
        }
        is WorkspaceIdentifier.ByProject -> {
            // Field order here differs from the parser's reads; the parser looks fields up by key,
            // so order does not matter.
            __builder.put("number", number)
            // The "project" object is always written; it stays empty when there is no project
            __builder.putValue("project") {
                value {
                    project?.jsonify_ProjectIdentifier(this, __registry)
                }
            }
        }
    }
}

fun JsonElement.parse_Boolean(context: CallContext): Boolean {
    val r = asValue().boolValue()
    return r
}

fun Boolean.jsonify_Boolean(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this)
}

fun JsonElement.parse_PreferredIdeVersion(context: CallContext): PreferredIdeVersion {
    val className = (asObject().get("className")?.let { it.asValue()?.stringValue() } ?: error("Class name is not found"))
    return when (className) {
        "LatestOfQuality" -> {
            // A required field that is absent fails on the non-null assertion rather than falling
            // back to a default.
            val minimumQuality = asObject().get("minimumQuality")!!.parse_IdeVersionQuality(context)

            PreferredIdeVersion.LatestOfQuality(minimumQuality)
        }
        "Fixed" -> {
            val version = asObject().get("version")!!.asValue().stringValue()
            val quality = asObject().get("quality")!!.parse_IdeVersionQuality(context)

            PreferredIdeVersion.Fixed(version, quality)
        }
        else -> error("Class name is not recognized")
    }
}

/**
 * Only name and order are written for a quality; nothing else about it survives a round trip
 * through this writer.
 */
fun IdeVersionQuality.jsonify_IdeVersionQuality(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("name", name)
    __builder.put("order", order)
}

fun PreferredIdeVersion.jsonify_PreferredIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is PreferredIdeVersion.LatestOfQuality -> {
            __builder.putValue("minimumQuality") {
                value {
                    // A null quality leaves "minimumQuality" as an empty object, which the parser
                    // then has to read as a quality.
                    minimumQuality?.jsonify_IdeVersionQuality(this, __registry)
                }
            }
        }
        is PreferredIdeVersion.Fixed -> {
            __builder.putValue("quality") {
                value {
                    quality?.jsonify_IdeVersionQuality(this, __registry)
                }
            }
            __builder.put("version", version)
        }
    }
}

fun JsonElement.parse_List_IdeVersionQuality(context: CallContext): List<IdeVersionQuality> {
    // Element order is kept, and an empty array gives an empty list.
    return asArray().elements().map {
        it.parse_IdeVersionQuality(context)
    }
}

fun List<IdeVersionQuality>.jsonify_List_IdeVersionQuality(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    val it = this
    __builder.array {
        for (item in it) {
            pushValue {
                value {
                    item.jsonify_IdeVersionQuality(this, __registry)
                }
            }
        }
    }
}

fun JsonElement.parse_IdeVersionSortOrder(context: CallContext): IdeVersionSortOrder {
    // valueOf needs the exact constant name and throws on any other string, matching the writer,
    // which emits name.
    return asValue().stringValue().let { IdeVersionSortOrder.valueOf(it) }
}

fun IdeVersionSortOrder.jsonify_IdeVersionSortOrder(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}
