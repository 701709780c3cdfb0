package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.pipelines.api.DslCoords
import circlet.pipelines.api.JobDTO
import circlet.pipelines.types.Branch
import circlet.pipelines.types.RepositoryInProject
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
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
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Reads the object form written by jsonify_ProjectKey, not a bare string.
 */
fun JsonElement.parse_ProjectKey(context: CallContext): ProjectKey =
    ProjectKey(asObject()["key"]!!.asValue().stringValue())

fun ProjectKey.jsonify_ProjectKey(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("key", key)
}

fun JsonElement.parse_String(context: CallContext): String =
    asValue().stringValue()

fun String.jsonify_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this)
}

fun JsonElement.parse_Long(context: CallContext): Long =
    asValue().longValue()

fun Long.jsonify_Long(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this)
}

fun JsonElement.parse_Branch(context: CallContext): circlet.pipelines.types.Branch =
    circlet.pipelines.types.Branch(asObject()["branchName"]!!.asValue().stringValue())

fun circlet.pipelines.types.Branch.jsonify_Branch(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("branchName", branchName)
}

fun JsonElement.parse_Boolean(context: CallContext): Boolean =
    asValue().boolValue()

fun Boolean.jsonify_Boolean(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this)
}

fun JsonElement.parse_ProjectIdentifier(context: CallContext): ProjectIdentifier {
    // "className" names the subtype written by jsonify_ProjectIdentifier
    return when (asObject()["className"]?.asValue()?.stringValue()) {
        "Id" -> ProjectIdentifier.Id(asObject()["id"]!!.asValue().stringValue())
        "Key" -> ProjectIdentifier.Key(asObject()["key"]!!.asValue().stringValue())
        // A missing "className" and an unknown one both throw, so a payload without the
        // discriminator fails instead of guessing a subtype.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

fun ProjectIdentifier.jsonify_ProjectIdentifier(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The simple class name is the discriminator; parse_ProjectIdentifier only accepts "Id" and
    // "Key", so renaming either subclass breaks reading back stored JSON.
    val className = this::class.simpleName!!
    __builder.put("className", className)
    when (this) {
        is ProjectIdentifier.Id -> __builder.put("id", id)
        is ProjectIdentifier.Key -> __builder.put("key", key)
    }
}

/**
 * Every field is required; a missing key fails with a null-pointer error rather than a default.
 * Key names must match jsonify_DslCoords exactly, though field order does not matter.
 */
fun JsonElement.parse_DslCoords(context: CallContext): DslCoords =
    circlet.pipelines.api.DslCoords(
        asObject()["project"]!!.parse_ProjectIdentifier(context),
        asObject()["repoName"]!!.asValue().stringValue(),
        asObject()["commit"]!!.asValue().stringValue(),
        asObject()["filePath"]!!.asValue().stringValue(),
        asObject()["lineNumber"]!!.asValue().intValue()
    )

fun DslCoords.jsonify_DslCoords(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("commit", commit)
    __builder.put("filePath", filePath)
    __builder.put("lineNumber", lineNumber)
    // The project is nested as its own object so parse_DslCoords can hand it to
    // parse_ProjectIdentifier; when project is null the block writes nothing for it, and
    // parse_DslCoords then fails on "project".
    __builder.putValue("project") { value { project?.jsonify_ProjectIdentifier(this, __registry) } }
    __builder.put("repoName", repoName)
}

fun JsonElement.parse_RepositoryInProject(context: CallContext): RepositoryInProject {
    return RepositoryInProject(
        asObject()["name"]!!.asValue().stringValue(),
        asObject()["isDeleted"]!!.asValue().boolValue()
    )
}

/**
 * "repository" is a nested object parsed by parse_RepositoryInProject, while "repoName" is a plain
 * string read separately.
 */
fun JsonElement.parse_JobDTO(context: CallContext): JobDTO {
    return JobDTO(
        asObject()["id"]!!.asValue().stringValue(),
        asObject()["name"]!!.asValue().stringValue(),
        asObject()["repoName"]!!.asValue().stringValue(),
        asObject()["repository"]!!.parse_RepositoryInProject(context),
        asObject()["archive"]!!.asValue().boolValue()
    )
}

fun RepositoryInProject.jsonify_RepositoryInProject(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("isDeleted", isDeleted)
    __builder.put("name", name)
}

fun JobDTO.jsonify_JobDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("archive", archive)
    __builder.put("id", id)
    __builder.put("name", name)
    __builder.put("repoName", repoName)
    // Same shape as the project field: a null repository writes nothing into the object, while
    // parse_JobDTO requires "repository".
    __builder.putValue("repository") { value { repository?.jsonify_RepositoryInProject(this, __registry) } }
}

fun JsonElement.parse_List_String(context: CallContext): List<String> {
    // An empty array gives an empty list; a non-string element fails the whole list.
    val r = asArray().elements().map { el -> el.asValue().stringValue() }
    return r
}
