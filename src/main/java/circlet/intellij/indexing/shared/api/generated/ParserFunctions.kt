/*
 * Converts the shared-index API types (project identifiers, index info entries and upload URLs) to
 * and from runtime.json trees. Parse functions read fields by name from a JsonElement and build on
 * one another: list parsers map each array element through the element parser, and parent parsers
 * call child parsers for nested fields. Jsonify functions write into a builder context. Nested
 * objects are built in a fresh object node with their own JsonBuilderContext, then attached
 * through the nodeSetter of a pushContext or putContext slot. The CallContext and registry
 * parameters are only passed along to nested calls or ignored, and each parse/jsonify pair must
 * use the same keys for values to round-trip.
 */
package circlet.intellij.indexing.shared.api.generated

import circlet.client.api.ProjectIdentifier
import circlet.intellij.indexing.shared.api.IntelliJSharedIndexNamedUploadUrl
import circlet.intellij.indexing.shared.api.IntelliJSharedIndexUploadUrl
import circlet.intellij.indexing.shared.api.IntelliJSharedIndexUploadUrls
import circlet.intellij.indexing.shared.api.IntelliJSharedIndexesInfo
import circlet.intellij.indexing.shared.api.IntelliJSharedIndexesInfoEntry
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.node.ArrayNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

// The concrete subtype is selected by the serialized "className" field.
public fun JsonElement.parse_ProjectIdentifier(context: CallContext): ProjectIdentifier {
    // A missing "className" key becomes null through the safe calls and ends in the error branch
    // below rather than throwing here.
    val className = asObject().get("className")?.asValue()?.stringValue()
    // The accepted names are the simple class names written by jsonify_ProjectIdentifier, e.g.
    // {"className":"Key","key":"ABC"} parses to ProjectIdentifier.Key("ABC").
    return when (className) {
        "Id" -> {
            val id = asObject().get("id")!!.asValue().stringValue()
            ProjectIdentifier.Id(id)
        }

        "Key" -> {
            val key = asObject().get("key")!!.asValue().stringValue()
            ProjectIdentifier.Key(key)
        }
        else -> when (className) {
            // Both branches throw IllegalStateException through error, with messages that tell an
            // absent class name apart from an unknown one.
            null -> error("Class name is not found")
            else -> error("Class name is not recognized")
        }
    }
}

public fun ProjectIdentifier.jsonify_ProjectIdentifier(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    // The runtime simple name, e.g. "Id" for ProjectIdentifier.Id, is the discriminator that
    // parse_ProjectIdentifier matches, so renaming a subclass changes what is written and read.
    val className = this::class.simpleName!!
    __builder.put("className", className)
    // Only Id and Key add a payload field; any other subtype gets just the className entry.
    when (this) {
        is ProjectIdentifier.Id -> {
            val id_val = this.id
            __builder.put("id", id_val)
        }
        is ProjectIdentifier.Key -> {
            val key_val = this.key
            __builder.put("key", key_val)
        }
    }
}

public fun JsonElement.parse_List_String(context: CallContext): List<String> {
    // Every element must be a string value; an empty array yields an empty list.
    return asArray().elements().map { it.asValue().stringValue() }
}

public fun JsonElement.parse_IntelliJSharedIndexesInfoEntry(context: CallContext): IntelliJSharedIndexesInfoEntry {
    // Each key is required: a missing one makes !! throw NullPointerException. Keys are looked up
    // by name, so their order in the JSON does not matter.
    val repoId = asObject().get("repoId")!!.asValue().stringValue()
    val repoPath = asObject().get("repoPath")!!.asValue().stringValue()
    val sizeInBytes = asObject().get("sizeInBytes")!!.asValue().longValue()
    // The build numbers must be a JSON array of strings, since this delegates to
    // parse_List_String.
    val ijBuildNumbers = asObject().get("ijBuildNumbers")!!.parse_List_String(context)
    val intellijIndexesUrl = asObject().get("intellijIndexesUrl")!!.asValue().stringValue()
    return IntelliJSharedIndexesInfoEntry(repoId, repoPath, sizeInBytes, ijBuildNumbers, intellijIndexesUrl)
}

public fun JsonElement.parse_List_IntelliJSharedIndexesInfoEntry(context: CallContext): List<IntelliJSharedIndexesInfoEntry> {
    return asArray().elements().map { it.parse_IntelliJSharedIndexesInfoEntry(context) }
}

public fun JsonElement.parse_IntelliJSharedIndexesInfo(context: CallContext): IntelliJSharedIndexesInfo {
    // An empty "projects" array gives an info object with no entries, but a missing key throws.
    val projects = asObject().get("projects")!!.parse_List_IntelliJSharedIndexesInfoEntry(context)
    return IntelliJSharedIndexesInfo(projects)
}

public fun IntelliJSharedIndexesInfoEntry.jsonify_IntelliJSharedIndexesInfoEntry(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val ijBuildNumbers_val = this.ijBuildNumbers
    // The array node is attached to the parent under "ijBuildNumbers" before it is filled, so each
    // push through the array builder lands directly in the output.
    val ijBuildNumbers_array = __builder.__factory.arrayNode().also { __builder.__node.set<ArrayNode>("ijBuildNumbers", it) }
    JsonArrayBuilderContext(ijBuildNumbers_array, __builder.__factory, __builder.__mapper).also { __arrBuilder ->
        ijBuildNumbers_val.forEach {
            val it_val = it
            __arrBuilder.push(it_val)
        }
    }
    // The scalar fields are written with the same keys that parse_IntelliJSharedIndexesInfoEntry
    // reads; their write order does not affect parsing.
    val intellijIndexesUrl_val = this.intellijIndexesUrl
    __builder.put("intellijIndexesUrl", intellijIndexesUrl_val)
    val repoId_val = this.repoId
    __builder.put("repoId", repoId_val)
    val repoPath_val = this.repoPath
    __builder.put("repoPath", repoPath_val)
    val sizeInBytes_val = this.sizeInBytes
    __builder.put("sizeInBytes", sizeInBytes_val)
}

public fun IntelliJSharedIndexesInfo.jsonify_IntelliJSharedIndexesInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val projects_val = this.projects
    // The same attach-first pattern is used here: the "projects" array is part of the output
    // before any entry is added.
    val projects_array = __builder.__factory.arrayNode().also { __builder.__node.set<ArrayNode>("projects", it) }
    JsonArrayBuilderContext(projects_array, __builder.__factory, __builder.__mapper).also { __arrBuilder ->
        projects_val.forEach {
            // Each entry gets its own array slot. The entry is serialized into a separate object
            // node, which nodeSetter then places into that slot.
            __arrBuilder.pushContext().let { __valueBuilder ->
                val it_val = it
                val tempNode = __valueBuilder.factory.objectNode()
                val tempBuilder = JsonBuilderContext(tempNode, __valueBuilder.factory, __valueBuilder.mapper)
                it_val.jsonify_IntelliJSharedIndexesInfoEntry(tempBuilder, __registry)
                __valueBuilder.nodeSetter(tempNode)
            }
        }
    }
}

public fun JsonElement.parse_String(context: CallContext): String {
    return asValue().stringValue()
}

/**
 * Writes the string as a bare JSON value rather than a named field, for callers that hand over a
 * value slot.
 */
public fun String.jsonify_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.value(this)
}

public fun List<String>.jsonify_List_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    // Unlike the field-level arrays above, this array is built detached and is attached through
    // nodeSetter only after all items are pushed.
    val __this_array = __builder.factory.arrayNode()
    JsonArrayBuilderContext(__this_array, __builder.factory, __builder.mapper).also { __arrBuilder ->
        this.forEach {
            val it_val = it
            __arrBuilder.push(it_val)
        }
    }
    __builder.nodeSetter(__this_array)
}

public fun JsonElement.parse_IntelliJSharedIndexUploadUrl(context: CallContext): IntelliJSharedIndexUploadUrl {
    // Both keys are required, and the method is kept as a raw string.
    val url = asObject().get("url")!!.asValue().stringValue()
    val method = asObject().get("method")!!.asValue().stringValue()
    return IntelliJSharedIndexUploadUrl(url, method)
}

public fun JsonElement.parse_IntelliJSharedIndexNamedUploadUrl(context: CallContext): IntelliJSharedIndexNamedUploadUrl {
    val name = asObject().get("name")!!.asValue().stringValue()
    // "url" is a nested object rather than a string, e.g.
    // {"name":"n","url":{"url":"u","method":"PUT"}}.
    val url = asObject().get("url")!!.parse_IntelliJSharedIndexUploadUrl(context)
    return IntelliJSharedIndexNamedUploadUrl(name, url)
}

public fun JsonElement.parse_List_IntelliJSharedIndexNamedUploadUrl(context: CallContext): List<IntelliJSharedIndexNamedUploadUrl> {
    return asArray().elements().map { it.parse_IntelliJSharedIndexNamedUploadUrl(context) }
}

public fun JsonElement.parse_IntelliJSharedIndexUploadUrls(context: CallContext): IntelliJSharedIndexUploadUrls {
    // A missing "urls" key throws, while an empty array yields an empty list.
    val urls = asObject().get("urls")!!.parse_List_IntelliJSharedIndexNamedUploadUrl(context)
    return IntelliJSharedIndexUploadUrls(urls)
}

public fun IntelliJSharedIndexUploadUrl.jsonify_IntelliJSharedIndexUploadUrl(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val method_val = this.method
    __builder.put("method", method_val)
    val url_val = this.url
    __builder.put("url", url_val)
}

public fun IntelliJSharedIndexNamedUploadUrl.jsonify_IntelliJSharedIndexNamedUploadUrl(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val name_val = this.name
    __builder.put("name", name_val)
    val url_val = this.url
    // putContext reserves the "url" key. The nested object is filled through a temporary builder
    // and then set into that slot, mirroring the nested parse in
    // parse_IntelliJSharedIndexNamedUploadUrl.
    __builder.putContext("url").let { __valueBuilder ->
        val url_val_not_null = url_val
        val tempNode = __valueBuilder.factory.objectNode()
        val tempBuilder = JsonBuilderContext(tempNode, __valueBuilder.factory, __valueBuilder.mapper)
        url_val_not_null?.jsonify_IntelliJSharedIndexUploadUrl(tempBuilder, __registry)
        __valueBuilder.nodeSetter(tempNode)
    }
}

public fun IntelliJSharedIndexUploadUrls.jsonify_IntelliJSharedIndexUploadUrls(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val urls_val = this.urls
    // The "urls" array is attached before filling, so element order in the output follows the list
    // order.
    val urls_array = __builder.__factory.arrayNode().also { __builder.__node.set<ArrayNode>("urls", it) }
    JsonArrayBuilderContext(urls_array, __builder.__factory, __builder.__mapper).also { __arrBuilder ->
        urls_val.forEach {
            __arrBuilder.pushContext().let { __valueBuilder ->
                val it_val = it
                val tempNode = __valueBuilder.factory.objectNode()
                val tempBuilder = JsonBuilderContext(tempNode, __valueBuilder.factory, __valueBuilder.mapper)
                // Each element writes its name plus a nested url object, the shape
                // parse_IntelliJSharedIndexNamedUploadUrl expects.
                it_val.jsonify_IntelliJSharedIndexNamedUploadUrl(tempBuilder, __registry)
                __valueBuilder.nodeSetter(tempNode)
            }
        }
    }
}
