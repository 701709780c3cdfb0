/*
 * Converts pipeline, package-repository, worker and project values between the runtime.json JSON
 * tree and Kotlin objects. Each parse_ extension reads a JsonElement into a value, and each
 * jsonify_ extension writes a value into a builder context. Composite parsers call smaller ones
 * field by field, and list parsers map an element parser over an array, so a bad leaf anywhere
 * throws out of the whole parse. Required fields use !! and throw when absent, while optional
 * fields use ?. and come back null; most writers omit null optional fields in the same way.
 * Polymorphic types carry a "className" discriminator, written from the runtime class's simple
 * name and switched on by the matching parser, while Ref values go through the registry in
 * CallContext. Writers emit keys in alphabetical order, with className first.
 */
package circlet.pipelines.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.client.api.automation.WorkerHistoryEventType
import circlet.client.api.packages.GlobalPackageRepository
import circlet.client.api.packages.PackageRepository
import circlet.client.api.packages.ProjectPackageRepository
import circlet.pipelines.api.Artifact
import circlet.pipelines.api.CAutomationTaskPrincipalDetails
import circlet.pipelines.api.DeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.CheckboxDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.PlainDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.SecretDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.SelectDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.TextDeclaredParameterDTO
import circlet.pipelines.api.DslCoords
import circlet.pipelines.api.ExecutionDTOBase.Action
import circlet.pipelines.api.ExecutionDTOBase.Step
import circlet.pipelines.api.GoToEverythingJobDetails
import circlet.pipelines.api.JobDTO
import circlet.pipelines.api.JobExecutionStepStatusDTO
import circlet.pipelines.api.JobExecutionStepStatusesDTO
import circlet.pipelines.api.JobExecutionStepsStatsDTO
import circlet.pipelines.api.JobPersonalSubscription
import circlet.pipelines.api.ParameterLastUsageDTO
import circlet.pipelines.api.ResourcesStatus
import circlet.pipelines.api.ResourcesStatusDTO
import circlet.pipelines.api.WorkerActiveVersionDTO
import circlet.pipelines.api.WorkerVersionEventDTO
import circlet.pipelines.types.Branch
import circlet.pipelines.types.RepositoryInProject
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.batch.Batch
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
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Expects an object shaped like {"key": "ABC"} and wraps its string in a ProjectKey. A missing
 * "key" field makes !! throw a NullPointerException.
 */
fun JsonElement.parse_ProjectKey(context: CallContext): ProjectKey =
    ProjectKey(asObject()["key"]!!.asValue().stringValue())

/**
 * Writes the same single-field shape that parse_ProjectKey reads, so the two round-trip: the key
 * "ABC" becomes {"key":"ABC"}.
 */
fun ProjectKey.jsonify_ProjectKey(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("key", key)
}

/**
 * Reads a bare JSON scalar rather than an object. It pairs with jsonify_String, which writes into
 * a value context instead of an object builder.
 */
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

/**
 * A Branch is stored as an object with a single "branchName" field, not as a bare string.
 * jsonify_Branch writes the same shape.
 */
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

/**
 * Only the field belonging to the chosen subtype is read, so other fields are ignored. For
 * example, {"className":"Key","key":"ABC"} yields ProjectIdentifier.Key("ABC").
 */
fun JsonElement.parse_ProjectIdentifier(context: CallContext): ProjectIdentifier {
    // "className" names the subtype written by jsonify_ProjectIdentifier
    return when (asObject()["className"]?.asValue()?.stringValue()) {
        "Id" -> ProjectIdentifier.Id(asObject()["id"]!!.asValue().stringValue())
        "Key" -> ProjectIdentifier.Key(asObject()["key"]!!.asValue().stringValue())
        // An absent className reaches this branch because ?. turns it into null. error throws
        // IllegalStateException here and also for an unknown name in the else branch.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

fun ProjectIdentifier.jsonify_ProjectIdentifier(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The simpleName of the nested subclasses is "Id" or "Key", exactly the strings
    // parse_ProjectIdentifier matches. Renaming either subclass changes the written discriminator,
    // and JSON written before the rename would no longer parse.
    val className = this::class.simpleName!!
    __builder.put("className", className)
    // Next to className, only the concrete subtype's field is written, giving either
    // {"className":"Id","id":...} or {"className":"Key","key":...}.
    when (this) {
        is ProjectIdentifier.Id -> __builder.put("id", id)
        is ProjectIdentifier.Key -> __builder.put("key", key)
    }
}

/**
 * project is a nested ProjectIdentifier object, so it must carry its own className. All five
 * fields are mandatory, and lineNumber is read as an Int.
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
    // project is nested through putValue and value so that ProjectIdentifier gets its own object
    // builder. When project is null, the block puts nothing into that builder.
    __builder.putValue("project") { value { project?.jsonify_ProjectIdentifier(this, __registry) } }
    __builder.put("repoName", repoName)
}

/**
 * Both fields are required, and isDeleted is read through boolValue.
 */
fun JsonElement.parse_RepositoryInProject(context: CallContext): RepositoryInProject {
    return RepositoryInProject(
        asObject()["name"]!!.asValue().stringValue(),
        asObject()["isDeleted"]!!.asValue().boolValue()
    )
}

/**
 * The nested "repository" object is handed to parse_RepositoryInProject, so a JobDTO fails to
 * parse when that object lacks name or isDeleted. repoName and repository.name are read
 * independently, and nothing checks that they match.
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

/**
 * Mirrors parse_JobDTO: the repository is nested as an object in the shape
 * parse_RepositoryInProject expects.
 */
fun JobDTO.jsonify_JobDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("archive", archive)
    __builder.put("id", id)
    __builder.put("name", name)
    __builder.put("repoName", repoName)
    __builder.putValue("repository") { value { repository?.jsonify_RepositoryInProject(this, __registry) } }
}

/**
 * Keeps the array's order. An empty array yields an empty list.
 */
fun JsonElement.parse_List_String(context: CallContext): List<String> {
    val r = asArray().elements().map { el -> el.asValue().stringValue() }
    return r
}

// The "className" field selects which concrete DTO subtype is built.
fun JsonElement.parse_DeclaredParameterDTO(context: CallContext) : DeclaredParameterDTO {
    // The elvis throws when className is absent, so the when below only sees non-null names. For
    // example, {"className":"PlainDeclaredParameterDTO","name":"env","readOnly":false} yields a
    // PlainDeclaredParameterDTO whose value and description are null.
    val className = this.asObject().get("className")?.let {it.asValue()?.stringValue() } ?: error("Class name is not found")
    return when (className) {
        "TextDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            // value and description are optional: ?.let yields null when the key is absent. This
            // matches the writer, which omits them when null.
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            TextDeclaredParameterDTO(
                name = name,
                value = value,
                description = description,
                readOnly = readOnly
            )
        }
        "SecretDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            // requiresValue appears only for secrets and is required there.
            val requiresValue = this.asObject().get("requiresValue")!!.asValue().boolValue()
            SecretDeclaredParameterDTO(
                name = name,
                value = value,
                description = description,
                readOnly = readOnly,
                requiresValue = requiresValue
            )
        }
        "SelectDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            // options must be a JSON array read through parse_List_String, so the order of the
            // options is kept.
            val options = this.asObject().get("options")!!.parse_List_String(context)
            val multiSelect = this.asObject().get("multiSelect")!!.asValue().boolValue()
            // valueSeparator is required even when multiSelect is false.
            val valueSeparator = this.asObject().get("valueSeparator")!!.asValue().stringValue()
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            SelectDeclaredParameterDTO(
                name = name,
                value = value,
                options = options,
                multiSelect = multiSelect,
                valueSeparator = valueSeparator,
                description = description,
                readOnly = readOnly
            )
        }
        "CheckboxDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            // Unlike the other subtypes, a checkbox's value is required. The writer always emits
            // it, and a checkbox object without a value throws here.
            val value = this.asObject().get("value")!!.asValue().stringValue()
            val checkedValue = this.asObject().get("checkedValue")!!.asValue().stringValue()
            val uncheckedValue = this.asObject().get("uncheckedValue")!!.asValue().stringValue()
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            CheckboxDeclaredParameterDTO(
                name = name,
                value = value,
                checkedValue = checkedValue,
                uncheckedValue = uncheckedValue,
                description = description,
                readOnly = readOnly
            )
        }
        "PlainDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            PlainDeclaredParameterDTO(
                name = name,
                value = value,
                description = description,
                readOnly = readOnly
            )
        }
        else -> error("Class name is not recognized")
    }
}
/**
 * Each element picks its own subtype from its own className, so one array can mix parameter kinds.
 */
public fun JsonElement.parse_List_DeclaredParameterDTO(context: CallContext) : List<DeclaredParameterDTO> {
    return this.asArray().elements().map {
        it.parse_DeclaredParameterDTO(context)
    }
}
public fun DeclaredParameterDTO.jsonify_DeclaredParameterDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) : Unit {
    // simpleName yields names such as "SelectDeclaredParameterDTO", identical to the strings
    // parse_DeclaredParameterDTO switches on. Renaming a subclass changes the discriminator it
    // writes.
    val className = this::class.simpleName!!
    __builder.put("className", className)
    // Each branch writes its subtype's fields in alphabetical order and omits a null description
    // or value. Parsing the output therefore reads those fields back as null.
    when (this) {
        is PlainDeclaredParameterDTO ->  {
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            this.value?.let {
                __builder.put("value", it)
            }
        }
        is SecretDeclaredParameterDTO -> {
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            __builder.put("requiresValue", this.requiresValue)
            this.value?.let {
                __builder.put("value", it)
            }
        }
        is TextDeclaredParameterDTO -> {
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            this.value?.let {
                __builder.put("value", it)
            }
        }
        is CheckboxDeclaredParameterDTO -> {
            __builder.put("checkedValue", this.checkedValue)
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            __builder.put("uncheckedValue", this.uncheckedValue)
            // value is written unconditionally because the checkbox parser requires it.
            __builder.put("value", this.value)
        }
        is SelectDeclaredParameterDTO -> {
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("multiSelect", this.multiSelect)
            __builder.put("name", this.name)
            // options is built by hand: a Jackson ArrayNode is made from the builder's factory and
            // set under "options" on the underlying node. It is then wrapped in a
            // JsonArrayBuilderContext so each string can be pushed. For example, options ["a","b"]
            // produce "options":["a","b"], and an empty list still attaches an empty array node.
            val options1 = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("options", options1)
            val options2 = JsonArrayBuilderContext(options1, __builder.__factory, __builder.__mapper)
            for (options3 in this.options) {
                options2.push(options3)
            }
            __builder.put("readOnly", this.readOnly)
            this.value?.let {
                __builder.put("value", it)
            }
            // valueSeparator is always written because the parser requires it for every select
            // parameter.
            __builder.put("valueSeparator", this.valueSeparator)
        }
    }
}

// The concrete subclass is chosen by the "className" field of the JSON object.
fun JsonElement.parse_Action(context: CallContext) : Action {
    // Both subtypes take the same six fields in the same order. startTime and finishTime become
    // null when absent, while id, displayName, status and finishState are required. status goes
    // through parse_ActionExecutionStatus, unlike steps, which use parse_ExecutionStatus.
    when (this.asObject().get("className")?.asValue()?.stringValue()) {
        "ShellScript" -> return Action.ShellScript(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ActionExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
        )
        "KotlinScript" -> return Action.KotlinScript(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ActionExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
        )
        // Reached when the className key is absent. Both this branch and an unrecognized name
        // throw IllegalStateException.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}
/**
 * Each element picks its own subtype, so a host step's actions can mix ShellScript and
 * KotlinScript entries.
 */
public fun JsonElement.parse_List_Action(context: CallContext) : List<Action> =
    this.asArray().elements().map {
        it.parse_Action(context)
    }
// The concrete subclass is chosen by the "className" field of the JSON object.
fun JsonElement.parse_Step(context: CallContext) : Step {
    // Every subtype shares the six leading execution fields and then adds its own. DockerCompose
    // adds services; Host adds actions; Container adds image, an optional entryPoint, services and
    // actions. A container's actions are parsed by parse_List_ContainerAction rather than
    // parse_List_Action.
    when (this.asObject().get("className")?.asValue()?.stringValue()) {
        "DockerCompose" -> return Step.DockerCompose(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
            this.asObject().get("services")!!.parse_List_ServiceContainerDTO(context),
        )
        "Host" -> return Step.Host(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
            this.asObject().get("actions")!!.parse_List_Action(context),
        )
        "Container" -> return Step.Container(
            this.asObject().get("id")!!.asValue().stringValue(),
            this.asObject().get("displayName")!!.asValue().stringValue(),
            this.asObject().get("status")!!.parse_ExecutionStatus(context),
            this.asObject().get("startTime")?.asValue()?.longValue(),
            this.asObject().get("finishTime")?.asValue()?.longValue(),
            this.asObject().get("finishState")!!.parse_ExecutionStepFinishStateDTO(context),
            this.asObject().get("image")!!.asValue().stringValue(),
            this.asObject().get("entryPoint")?.asValue()?.stringValue(),
            this.asObject().get("services")!!.parse_List_ServiceContainerDTO(context),
            this.asObject().get("actions")!!.parse_List_ContainerAction(context),
        )
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}
public fun JsonElement.parse_List_Step(context: CallContext) : List<Step> =
    this.asArray().elements().map {
        it.parse_Step(context)
    }
/**
 * countByStatus is an array of pair objects rather than a JSON map. Its order is kept, and nothing
 * here removes a status that appears twice.
 */
fun JsonElement.parse_JobExecutionStepsStatsDTO(context: CallContext) : JobExecutionStepsStatsDTO {
    return JobExecutionStepsStatsDTO(this.asObject().get("countByStatus")!!.parse_List_Pair_JobExecutionDisplayStatus_Int(context))
}
/**
 * steps is a required array, and each entry pairs a step id with a display status.
 */
fun JsonElement.parse_JobExecutionStepStatusesDTO(context: CallContext) : JobExecutionStepStatusesDTO {
    return JobExecutionStepStatusesDTO(this.asObject().get("steps")!!.parse_List_JobExecutionStepStatusDTO(context))
}
public fun JsonElement.parse_List_Pair_JobExecutionDisplayStatus_Int(context: CallContext) : List<kotlin.Pair<JobExecutionDisplayStatus, Int>> =
    this.asArray().elements().map {
        it.parse_Pair_JobExecutionDisplayStatus_Int(context)
    }
public fun JsonElement.parse_List_JobExecutionStepStatusDTO(context: CallContext) : List<JobExecutionStepStatusDTO> =
    this.asArray().elements().map {
        it.parse_JobExecutionStepStatusDTO(context)
    }
fun JsonElement.parse_JobExecutionStepStatusDTO(context: CallContext) : JobExecutionStepStatusDTO {
    return JobExecutionStepStatusDTO(this.asObject().get("stepId")!!.asValue().stringValue(),this.asObject().get("status")!!.parse_JobExecutionDisplayStatus(context))
}
/**
 * A Kotlin Pair is encoded as an object with "first" and "second" keys. For example, {"first":
 * <status>, "second": 4} yields Pair(status, 4), and both keys are required.
 */
fun JsonElement.parse_Pair_JobExecutionDisplayStatus_Int(context: CallContext) : kotlin.Pair<JobExecutionDisplayStatus, Int> {
    return kotlin.Pair(this.asObject().get("first")!!.parse_JobExecutionDisplayStatus(context),this.asObject().get("second")!!.asValue().intValue())
}

/**
 * name, description and settings are optional and become null when absent; the other seven fields
 * are required. type, settings and mode are delegated to their own parsers. `public` is backticked
 * because it is a Kotlin keyword.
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

/**
 * Not parsed inline: the element goes to the registry in CallContext together with
 * ParserFunctionsParseRefPackageRepositoryClosure. The result is a Ref to the repository, not the
 * repository itself.
 */
fun JsonElement.parse_Ref_PackageRepository(context: CallContext): Ref<PackageRepository> = context.registry.deserializeRef(this, context, ParserFunctionsParseRefPackageRepositoryClosure)

/**
 * repository is a required Ref obtained through parse_Ref_PackageRepository. A global repository
 * therefore links to its PackageRepository by reference.
 */
fun JsonElement.parse_GlobalPackageRepository(context: CallContext): GlobalPackageRepository = GlobalPackageRepository(
    id = asObject()["id"]!!.asValue().stringValue(),
    name = asObject()["name"]!!.asValue().stringValue(),
    description = asObject()["description"]?.asValue()?.stringValue(),
    repository = asObject()["repository"]!!.parse_Ref_PackageRepository(context),
    archived = asObject()["archived"]!!.asValue().boolValue(),
    arenaId = asObject()["arenaId"]!!.asValue().stringValue()
)

/**
 * Uses tryDeserializeRef, whose nullable result lets an Artifact have no global repository.
 */
fun JsonElement.parse_RefNullable_GlobalPackageRepository(context: CallContext): Ref<GlobalPackageRepository>? = context.registry.tryDeserializeRef(this, context, ParserFunctionsParseRefNullableGlobalPackageRepositoryClosure)

/**
 * Same fields as GlobalPackageRepository, plus a required project Ref parsed by
 * parse_Ref_PR_Project.
 */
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
 * globalRepository and projectRepository are both optional, and even when a key is present the
 * nullable ref parser can return null. Nothing here requires exactly one of them to be set. path
 * is also optional.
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

fun JsonElement.parse_List_Artifact(context: CallContext): List<Artifact> = asArray().elements().map { it.parse_Artifact(context) }

/**
 * next is required while totalCount is optional. data must be an array of Artifact objects, and an
 * empty array gives an empty batch.
 */
fun JsonElement.parse_Batch_Artifact(context: CallContext): Batch<Artifact> = Batch(
    next = asObject()["next"]!!.asValue().stringValue(),
    totalCount = asObject()["totalCount"]?.asValue()?.intValue(),
    data = asObject()["data"]!!.parse_List_Artifact(context)
)

/**
 * Repositories are written as their selector() value rather than as the repository's fields. Null
 * repositories and a null path are left out.
 */
fun Artifact.jsonify_Artifact(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    globalRepository?.let { __builder.put("globalRepository", it.selector()) }
    __builder.put("id", id)
    __builder.put("name", name)
    path?.let { __builder.put("path", it) }
    projectRepository?.let { __builder.put("projectRepository", it.selector()) }
    // usageType is passed through putValue without the inner value block that other nested fields
    // in this file use.
    __builder.putValue("usageType") { usageType?.jsonify_ArtifactUsageType(this, __registry) }
    __builder.put("version", version)
}

fun Batch<Artifact>.jsonify_Batch_Artifact(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Each artifact becomes its own object in the data array, in list order. next is always
    // written because parse_Batch_Artifact requires it, while totalCount is written only when
    // non-null.
    __builder.putArray("data") { data.forEach { pushValue { value { it.jsonify_Artifact(this, __registry) } } } }
    __builder.put("next", next)
    totalCount?.let { __builder.put("totalCount", it) }
}

/**
 * valueOf matches the enum constant's exact name and throws IllegalArgumentException for an
 * unknown or differently cased string.
 */
fun JsonElement.parse_ResourcesStatus(context: CallContext): ResourcesStatus = ResourcesStatus.valueOf(this.asValue().stringValue())

/**
 * JobExecution, Job and StepExecution below share one shape: an id string plus a required
 * ResourcesStatus enum value, each in its own list parser.
 */
fun JsonElement.parse_JobExecution(context: CallContext): ResourcesStatusDTO.JobExecution = ResourcesStatusDTO.JobExecution(
    jobExecutionId = asObject()["jobExecutionId"]!!.asValue().stringValue(),
    resourcesStatus = asObject()["resourcesStatus"]!!.parse_ResourcesStatus(context)
)

fun JsonElement.parse_List_JobExecution(context: CallContext): List<ResourcesStatusDTO.JobExecution> {
    return this.asArray().elements().map { it.parse_JobExecution(context) }
}

fun JsonElement.parse_Job(context: CallContext): ResourcesStatusDTO.Job {
    return ResourcesStatusDTO.Job(
        this.asObject().get("jobId")!!.asValue().stringValue(),
        this.asObject().get("resourcesStatus")!!.parse_ResourcesStatus(context),
    )
}

fun JsonElement.parse_List_Job(context: CallContext): List<ResourcesStatusDTO.Job> {
    return this.asArray().elements().map { it.parse_Job(context) }
}

fun JsonElement.parse_StepExecution(context: CallContext): ResourcesStatusDTO.StepExecution {
    return ResourcesStatusDTO.StepExecution(
        this.asObject().get("stepExecutionId")!!.asValue().stringValue(),
        this.asObject().get("resourcesStatus")!!.parse_ResourcesStatus(context),
    )
}

fun JsonElement.parse_List_StepExecution(context: CallContext): List<ResourcesStatusDTO.StepExecution> {
    return this.asArray().elements().map { it.parse_StepExecution(context) }
}

/**
 * Both fields are required, and locked is read through boolValue.
 */
fun JsonElement.parse_WorkerActiveVersionDTO(context: CallContext): WorkerActiveVersionDTO {
    return WorkerActiveVersionDTO(
        this.asObject().get("version")!!.asValue().stringValue(),
        this.asObject().get("locked")!!.asValue().boolValue(),
    )
}

fun WorkerActiveVersionDTO.jsonify_WorkerActiveVersionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("locked", this.locked)
    __builder.put("version", this.version)
}

/**
 * Paired with jsonify_WorkerHistoryEventType, which writes the constant's name, so values
 * round-trip through the enum name.
 */
fun JsonElement.parse_WorkerHistoryEventType(context: CallContext): WorkerHistoryEventType {
    return WorkerHistoryEventType.valueOf(this.asValue().stringValue())
}

/**
 * appliedAt is read as a long. appliedBy is optional and goes through
 * parse_RefNullable_TD_MemberProfile as a nullable reference.
 */
fun JsonElement.parse_WorkerVersionEventDTO(context: CallContext): WorkerVersionEventDTO {
    return WorkerVersionEventDTO(
        this.asObject().get("version")!!.asValue().stringValue(),
        this.asObject().get("appliedAt")!!.asValue().longValue(),
        this.asObject().get("type")!!.parse_WorkerHistoryEventType(context),
        this.asObject().get("appliedBy")?.parse_RefNullable_TD_MemberProfile(context),
    )
}

fun JsonElement.parse_List_WorkerVersionEventDTO(context: CallContext): List<WorkerVersionEventDTO> {
    return this.asArray().elements().map { it.parse_WorkerVersionEventDTO(context) }
}

fun WorkerHistoryEventType.jsonify_WorkerHistoryEventType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this.name)
}

fun WorkerVersionEventDTO.jsonify_WorkerVersionEventDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("appliedAt", this.appliedAt)
    // appliedBy is written as its selector only when non-null, matching the optional read.
    this.appliedBy?.let { __builder.put("appliedBy", it.selector()) }
    // with(__builder) lets "type".putValue be called as a String extension. Inside the block, this
    // is the value builder, so the event itself must be reached through
    // this@jsonify_WorkerVersionEventDTO.
    with(__builder) {
        "type".putValue {
            this@jsonify_WorkerVersionEventDTO.type?.let { it.jsonify_WorkerHistoryEventType(this, __registry) }
        }
    }
    __builder.put("version", this.version)
}

/**
 * Writes into a value context, producing a top-level JSON array with one object per event in list
 * order.
 */
fun List<WorkerVersionEventDTO>.jsonify_List_WorkerVersionEventDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        array {
            // The labelled this is needed because, inside array, pushValue and value, the implicit
            // receiver is a builder and not the list.
            this@jsonify_List_WorkerVersionEventDTO.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerVersionEventDTO(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * usedAt arrives as a long and is converted with aDateTime. stepExecutionId is the only optional
 * field.
 */
fun JsonElement.parse_ParameterLastUsageDTO(context: CallContext): ParameterLastUsageDTO {
    return ParameterLastUsageDTO(
        this.asObject().get("jobExecutionId")!!.asValue().stringValue(),
        this.asObject().get("stepExecutionId")?.asValue()?.stringValue(),
        this.asObject().get("jobName")!!.asValue().stringValue(),
        this.asObject().get("usedAt")!!.asValue().longValue().aDateTime(),
    )
}

fun JsonElement.parse_List_ParameterLastUsageDTO(context: CallContext): List<ParameterLastUsageDTO> {
    return this.asArray().elements().map { it.parse_ParameterLastUsageDTO(context) }
}

fun ParameterLastUsageDTO.jsonify_ParameterLastUsageDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("jobExecutionId", this.jobExecutionId)
    __builder.put("jobName", this.jobName)
    this.stepExecutionId?.let { __builder.put("stepExecutionId", it) }
    // usedAt is written back as its millis long, the same representation
    // parse_ParameterLastUsageDTO reads. If usedAt is null, the !! throws.
    __builder.put("usedAt", this.usedAt!!.millis)
}

fun List<ParameterLastUsageDTO>.jsonify_List_ParameterLastUsageDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        array {
            // Naming the element __v keeps it distinct from the builder receivers inside pushValue
            // and value.
            this@jsonify_List_ParameterLastUsageDTO.forEach { __v ->
                pushValue {
                    value {
                        __v.jsonify_ParameterLastUsageDTO(
                            this,
                            __registry
                        )
                    }
                }
            }
        }
    }
}


/**
 * project is a full PR_Project object parsed inline by parse_PR_Project, not a reference. It is
 * parsed before name and id, so a malformed project throws before those fields are read.
 */
fun JsonElement.parse_CAutomationTaskPrincipalDetails(context: CallContext): CAutomationTaskPrincipalDetails {
    val __project = this.asObject()["project"]!!.parse_PR_Project(context)

    return CAutomationTaskPrincipalDetails(
        project = __project,

        name = this.asObject()["name"]!!.asValue().stringValue(),

        id = this.asObject()["id"]!!.asValue().stringValue()
    )
}

/**
 * description, icon, latestRepositoryActivity and temporaryId are omitted when null.
 * latestRepositoryActivity is written as its millis value, while key is nested through
 * jsonify_ProjectKey.
 */
fun PR_Project.jsonify_PR_Project(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        __builder.put("archived", this@jsonify_PR_Project.archived)
        __builder.put("arenaId", this@jsonify_PR_Project.arenaId)
        this@jsonify_PR_Project.description?.let { __builder.put("description", it) }
        this@jsonify_PR_Project.icon?.let { __builder.put("icon", it) }
        __builder.put("id", this@jsonify_PR_Project.id)

        // The nested object is always written, even when the key itself is missing
        "key".putValue {
            value {
                this@jsonify_PR_Project.key?.jsonify_ProjectKey(
                    this,
                    __registry
                )
            }
        }

        this@jsonify_PR_Project.latestRepositoryActivity?.let { __builder.put("latestRepositoryActivity", it.millis) }
        __builder.put("name", this@jsonify_PR_Project.name)
        __builder.put("private", this@jsonify_PR_Project.`private`)
        this@jsonify_PR_Project.temporaryId?.let { __builder.put("temporaryId", it) }
    }
}

/**
 * project is nested as a full PR_Project object, the same shape
 * parse_CAutomationTaskPrincipalDetails parses inline.
 */
fun CAutomationTaskPrincipalDetails.jsonify_CAutomationTaskPrincipalDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        __builder.put("id", this@jsonify_CAutomationTaskPrincipalDetails.id)
        __builder.put("name", this@jsonify_CAutomationTaskPrincipalDetails.name)

        "project".putValue {
            value {
                this@jsonify_CAutomationTaskPrincipalDetails.project?.jsonify_PR_Project(
                    this,
                    __registry
                )
            }
        }
    }
}

/**
 * projectKey must be a nested {"key": ...} object, handled by parse_ProjectKey, and all six fields
 * are required. For example,
 * {"projectKey":{"key":"ABC"},"repoName":"r","jobName":"build","jobId":"j1","archived":false,"starred":true}
 * parses fully.
 */
fun JsonElement.parse_GoToEverythingJobDetails(context: CallContext): GoToEverythingJobDetails {
    val __projectKey = this.asObject()["projectKey"]!!.parse_ProjectKey(context)

    return GoToEverythingJobDetails(
        projectKey = __projectKey,

        repoName = this.asObject()["repoName"]!!.asValue().stringValue(),

        jobName = this.asObject()["jobName"]!!.asValue().stringValue(),

        jobId = this.asObject()["jobId"]!!.asValue().stringValue(),

        archived = this.asObject()["archived"]!!.asValue().boolValue(),

        starred = this.asObject()["starred"]!!.asValue().boolValue()
    )
}

fun GoToEverythingJobDetails.jsonify_GoToEverythingJobDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        __builder.put("archived", this@jsonify_GoToEverythingJobDetails.archived)
        __builder.put("jobId", this@jsonify_GoToEverythingJobDetails.jobId)
        __builder.put("jobName", this@jsonify_GoToEverythingJobDetails.jobName)

        "projectKey".putValue {
            // projectKey is nested in the {"key": ...} shape that parse_GoToEverythingJobDetails
            // reads back.
            value {
                this@jsonify_GoToEverythingJobDetails.projectKey?.jsonify_ProjectKey(
                    this,
                    __registry
                )
            }
        }

        __builder.put("repoName", this@jsonify_GoToEverythingJobDetails.repoName)
        __builder.put("starred", this@jsonify_GoToEverythingJobDetails.starred)
    }
}

/**
 * config is nested through jsonify_JobSubscriptionConfiguration, and project is written as its
 * selector rather than as a nested object.
 */
fun JobPersonalSubscription.jsonify_JobPersonalSubscription(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        __builder.put("archived", this@jsonify_JobPersonalSubscription.archived)
        __builder.put("arenaId", this@jsonify_JobPersonalSubscription.arenaId)

        "config".putValue {
            value {
                this@jsonify_JobPersonalSubscription.config?.jsonify_JobSubscriptionConfiguration(
                    this,
                    __registry
                )
            }
        }

        __builder.put("enabled", this@jsonify_JobPersonalSubscription.enabled)
        __builder.put("id", this@jsonify_JobPersonalSubscription.id)
        __builder.put("jobId", this@jsonify_JobPersonalSubscription.jobId)
        // Unlike temporaryId, project is passed to put even when null, because project?.selector()
        // then evaluates to null.
        __builder.put("project", this@jsonify_JobPersonalSubscription.project?.selector())
        this@jsonify_JobPersonalSubscription.temporaryId?.let { __builder.put("temporaryId", it) }
    }
}
