package circlet.pipelines.api.impl

import circlet.client.api.packages.GlobalPackageRepository
import circlet.client.api.packages.PackageRepository
import circlet.client.api.packages.ProjectPackageRepository
import circlet.pipelines.api.Artifact
import circlet.pipelines.api.ResourcesStatus
import circlet.pipelines.api.ResourcesStatusDTO
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

/**
 * Fields read with !! are required: a missing key throws NullPointerException, while the ?. fields
 * become null. Every field access re-runs asObject(), so a non-object input fails on the first
 * one.
 */
fun JsonElement.parse_PackageRepository(context: CallContext): PackageRepository = PackageRepository(
    id = asObject()["id"]!!.asValue().stringValue(),
    type = asObject()["type"]!!.parse_PackageType(context),
    name = asObject()["name"]?.asValue()?.stringValue(),
    description = asObject()["description"]?.asValue()?.stringValue(),
    `public` = asObject()["public"]!!.asValue().boolValue(),
    cleanupEnabled = asObject()["cleanupEnabled"]!!.asValue().boolValue(),
    settings = asObject()["settings"]?.parse_ES_PackageRepositorySettingsNullable(context),
    mode = asObject()["mode"]!!.parse_PackageRepositoryMode(context),
    archived = asObject()["archived"]!!.asValue().boolValue(),
    arenaId = asObject()["arenaId"]!!.asValue().stringValue()
)

fun JsonElement.parse_Ref_PackageRepository(context: CallContext): Ref<PackageRepository> = context.registry.deserializeRef(this, context, ParserFunctionsParseRefPackageRepositoryClosure)

fun JsonElement.parse_GlobalPackageRepository(context: CallContext): GlobalPackageRepository = GlobalPackageRepository(
    id = asObject()["id"]!!.asValue().stringValue(),
    name = asObject()["name"]!!.asValue().stringValue(),
    description = asObject()["description"]?.asValue()?.stringValue(),
    repository = asObject()["repository"]!!.parse_Ref_PackageRepository(context),
    archived = asObject()["archived"]!!.asValue().boolValue(),
    arenaId = asObject()["arenaId"]!!.asValue().stringValue()
)

/**
 * tryDeserializeRef yields a nullable Ref, so a present but unresolvable value can still end up as
 * null instead of failing.
 */
fun JsonElement.parse_RefNullable_GlobalPackageRepository(context: CallContext): Ref<GlobalPackageRepository>? = context.registry.tryDeserializeRef(this, context, ParserFunctionsParseRefNullableGlobalPackageRepositoryClosure)

fun JsonElement.parse_ProjectPackageRepository(context: CallContext): ProjectPackageRepository = ProjectPackageRepository(
    id = asObject()["id"]!!.asValue().stringValue(),
    project = asObject()["project"]!!.parse_Ref_PR_Project(context),
    name = asObject()["name"]!!.asValue().stringValue(),
    description = asObject()["description"]?.asValue()?.stringValue(),
    repository = asObject()["repository"]!!.parse_Ref_PackageRepository(context),
    archived = asObject()["archived"]!!.asValue().boolValue(),
    arenaId = asObject()["arenaId"]!!.asValue().stringValue()
)

fun JsonElement.parse_RefNullable_ProjectPackageRepository(context: CallContext): Ref<ProjectPackageRepository>? = context.registry.tryDeserializeRef(this, context, ParserFunctionsParseRefNullableProjectPackageRepositoryClosure)

/**
 * An artifact may carry a global repository, a project repository, both or neither; parsing does
 * not check which combination is present.
 */
fun JsonElement.parse_Artifact(context: CallContext): Artifact = Artifact(
    id = asObject()["id"]!!.asValue().stringValue(),
    globalRepository = asObject()["globalRepository"]?.parse_RefNullable_GlobalPackageRepository(context),
    projectRepository = asObject()["projectRepository"]?.parse_RefNullable_ProjectPackageRepository(context),
    name = asObject()["name"]!!.asValue().stringValue(),
    version = asObject()["version"]!!.asValue().stringValue(),
    usageType = asObject()["usageType"]!!.parse_ArtifactUsageType(context),
    path = asObject()["path"]?.asValue()?.stringValue()
)

/**
 * An empty array gives an empty list; one malformed element fails the whole list.
 */
fun JsonElement.parse_List_Artifact(context: CallContext): List<Artifact> = asArray().elements().map { it.parse_Artifact(context) }

/**
 * next is required but totalCount is optional; an absent totalCount stays null and is then left
 * out by jsonify_Batch_Artifact.
 */
fun JsonElement.parse_Batch_Artifact(context: CallContext): Batch<Artifact> = Batch(
    next = asObject()["next"]!!.asValue().stringValue(),
    totalCount = asObject()["totalCount"]?.asValue()?.intValue(),
    data = asObject()["data"]!!.parse_List_Artifact(context)
)

fun Artifact.jsonify_Artifact(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Refs are written as their selector rather than the full object, so a parse of this output
    // needs the registry to resolve them.
    globalRepository?.let { __builder.put("globalRepository", it.selector()) }
    __builder.put("id", id)
    __builder.put("name", name)
    path?.let { __builder.put("path", it) }
    projectRepository?.let { __builder.put("projectRepository", it.selector()) }
    // The usageType key is always written, even when usageType is null, unlike globalRepository,
    // path and projectRepository, which are left out when null.
    __builder.putValue("usageType") { usageType?.jsonify_ArtifactUsageType(this, __registry) }
    __builder.put("version", version)
}

fun Batch<Artifact>.jsonify_Batch_Artifact(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Each artifact is written as a nested object in its own array slot, keeping input order.
    __builder.putArray("data") { data.forEach { pushValue { value { it.jsonify_Artifact(this, __registry) } } } }
    __builder.put("next", next)
    totalCount?.let { __builder.put("totalCount", it) }
}

/**
 * The JSON string must match a ResourcesStatus constant name exactly; valueOf is case-sensitive
 * and throws IllegalArgumentException for an unknown name.
 */
fun JsonElement.parse_ResourcesStatus(context: CallContext): ResourcesStatus = ResourcesStatus.valueOf(this.asValue().stringValue())

fun JsonElement.parse_JobExecution(context: CallContext): ResourcesStatusDTO.JobExecution = ResourcesStatusDTO.JobExecution(
    jobExecutionId = asObject()["jobExecutionId"]!!.asValue().stringValue(),
    resourcesStatus = asObject()["resourcesStatus"]!!.parse_ResourcesStatus(context)
)
