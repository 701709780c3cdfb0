/*
 * Converts the workspace, IDE version, devfile, project, profile and channel types to and from
 * JSON trees. Each parse_ function reads a JsonElement with a CallContext. Required fields are
 * read with !!, so a missing key throws NullPointerException, while optional keys read through ?.
 * become null. Each jsonify_ function writes one value into a JsonBuilderContext (an object) or a
 * JsonValueBuilderContext (a single value or an array), and often leaves out nullable fields that
 * are null. Sealed types carry a "className" field holding the subtype's simple name, which the
 * parsers switch on. Referenced entities are resolved through context.registry as Ref values and
 * written back as their selector.
 */
package circlet.rd.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.CPrincipalDetails
import circlet.client.api.ChannelParticipant
import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.MessageInfo
import circlet.client.api.NotificationFilter
import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.AvailableParamOverride
import circlet.rd.api.CComputeCreditsSpendingRate
import circlet.rd.api.CComputeCreditsSpendingRatePeriod
import circlet.rd.api.ClientDownloadLink
import circlet.rd.api.ClientDownloadLinks
import circlet.rd.api.CustomDevContainerCoordinates
import circlet.rd.api.IdeNames
import circlet.rd.api.IdeType
import circlet.rd.api.IdeVersionSortOrder
import circlet.rd.api.OpenInIDELinks
import circlet.rd.api.ParamOverride
import circlet.rd.api.PersonalWorkspaceUpdate
import circlet.rd.api.PersonalWorkspacesForWidgets
import circlet.rd.api.PersonalWorkspacesInitialRecord
import circlet.rd.api.PersonalWorkspacesRecordItem
import circlet.rd.api.Platform
import circlet.rd.api.RdCreateWorkspaceRequest
import circlet.rd.api.RdGatewayConnectionInfo
import circlet.rd.api.RdHealth
import circlet.rd.api.RdHealthState
import circlet.rd.api.RdInstanceType
import circlet.rd.api.RdLimitsInfoDTO
import circlet.rd.api.RdWarmupSnapshot
import circlet.rd.api.RdWorkspaceCreditsSpent
import circlet.rd.api.RdWorkspaceDevContainerImage
import circlet.rd.api.RdWorkspaceOwnerFilter
import circlet.rd.api.RdWorkspacePreview
import circlet.rd.api.RdWorkspaceResources
import circlet.rd.api.RdWorkspaceSource
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.RdWorkspaceStateFilter
import circlet.rd.api.RdWorkspaceVcsData
import circlet.rd.api.RdWorkspaceWithoutRefs
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.rd.api.RunningWorkspacesInRepositoryUpdate
import circlet.rd.api.UserDevEnvPlainParameterRecord
import circlet.rd.api.UserDevEnvSecretParameterRecord
import circlet.rd.api.UserEnvVariablesMapping
import circlet.rd.api.WarmupSnapshotsInRepo
import circlet.rd.api.WorkspaceIdeVersionDetails
import circlet.rd.api.WorkspaceIdentifier
import circlet.rd.api.WorkspaceInProjectUpdate
import circlet.rd.api.WorkspaceStateWithMessage
import circlet.rd.api.WorkspaceWorkerMatch
import circlet.rd.api.WorkspacesInProjectInitialRecord
import circlet.rd.api.WorkspacesInProjectRecordItem
import circlet.rd.api.devconfig.DevEnvironmentConfiguration
import circlet.rd.api.devconfig.DevfileParsingProblems
import circlet.rd.api.devconfig.EditorConfiguration
import circlet.rd.api.devconfig.EditorVersion
import circlet.rd.api.devconfig.EnvironmentVariable
import circlet.rd.api.devconfig.EnvironmentVariablesMapping
import circlet.rd.api.devconfig.ParsedDevfile
import circlet.rd.api.devconfig.UserParameter
import circlet.rd.api.devconfig.UserParameterMapping
import circlet.rd.api.devconfig.UserSecretMapping
import circlet.rd.api.ide.versions.IdeVersionDetails
import circlet.rd.api.ide.versions.IdeVersionQuality
import circlet.rd.api.ide.versions.PreferredIdeVersion
import circlet.rd.api.ide.versions.SelectedIdeVersion
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import circlet.rd.api.ide.versions.VerifiedSelectedIdeVersion
import circlet.rd.api.m2.M2ChannelRdWsTimelineInfo
import circlet.rd.api.m2.RdWsTimelineChannelType
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asADatePresentation
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.doubleValue
import runtime.json.elements
import runtime.json.get
import runtime.json.int64Value
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue
import runtime.reactive.Maybe

/**
 * Reads a bare JSON string value; the context is unused here, keeping the same signature as the
 * other parse_ functions.
 */
fun JsonElement.parse_String(context : CallContext) : String = asValue().stringValue()

fun String.jsonify_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The let only scopes the receiver; the receiver type is non-null, so there is no null branch.
    this.let { __builder.value(it) }
}

/**
 * Keeps the array order, and an empty array gives an empty list.
 */
fun JsonElement.parse_List_String(context : CallContext) : List<String> = asArray().elements().map { it.asValue().stringValue() }

fun List<String>.jsonify_List_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Each string is pushed directly as an array item, without a nested object context.
    __builder.array {
        this@jsonify_List_String.forEach { item ->
            item.let { push(it) }
        }
    }
}

/**
 * A project key is an object with one required "key" string, so {"key":"ABC"} becomes
 * ProjectKey("ABC"); jsonify_ProjectKey below writes the same shape.
 */
fun JsonElement.parse_ProjectKey(context : CallContext) : ProjectKey =
ProjectKey(asObject().get("key")!!.asValue().stringValue())

fun ProjectKey.jsonify_ProjectKey(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    key.let { __builder.put("key", it) }
}

/**
 * Lenient variant of parse_SelectedIdeVersion further down: a missing or unknown className gives
 * null instead of throwing, and parse_RdCreateWorkspaceRequest uses it for its optional
 * ideVersion. For "Fixed", version and build are required and quality is optional; for
 * "LatestOfQuality", quality is required and order is optional. Example:
 * {"className":"LatestOfQuality","quality":"EAP"} gives LatestOfQuality("EAP", null).
 */
fun JsonElement.parse_SelectedIdeVersionNullable(context : CallContext) : SelectedIdeVersion? =
when (asObject().get("className")?.asValue()?.stringValue()) { // polymorphism switch over class name
    "Fixed" -> SelectedIdeVersion.Fixed(
        asObject().get("version")!!.asValue().stringValue(),
        asObject().get("quality")?.asValue()?.stringValue(),
        asObject().get("build")!!.asValue().stringValue()
    )
    "LatestOfQuality" -> SelectedIdeVersion.LatestOfQuality(
        asObject().get("quality")!!.asValue().stringValue(),
        asObject().get("order")?.asValue()?.intValue()
    )
    else -> null
}

/**
 * Picks the source subtype by className: "Branch" needs branchName, repoName and revision, and
 * "MergeRequest" needs an integer number. These names match what jsonify_RdWorkspaceSource writes
 * through this::class.simpleName, so a Branch round-trips as {"className":"Branch",...}.
 */
fun JsonElement.parse_RdWorkspaceSource(context : CallContext) : RdWorkspaceSource =
when (asObject().get("className")?.asValue()?.stringValue()) { // polymorphism switch over class name
    "Branch" -> RdWorkspaceSource.Branch(
        asObject().get("branchName")!!.asValue().stringValue(),
        asObject().get("repoName")!!.asValue().stringValue(),
        asObject().get("revision")!!.asValue().stringValue()
    )
    "MergeRequest" -> RdWorkspaceSource.MergeRequest(
        asObject().get("number")!!.asValue().intValue()
    )
    // A missing className and an unknown one both throw IllegalStateException through error(),
    // with different messages so the two cases can be told apart.
    null -> error("Class name is not found")
    else -> error("Class name is not recognized")
}

/**
 * Both key and value are required strings; if either is absent, !! throws NullPointerException.
 */
fun JsonElement.parse_ParamOverride(context : CallContext) : ParamOverride =
    ParamOverride(
        asObject().get("key")!!.asValue().stringValue(),
        asObject().get("value")!!.asValue().stringValue()
    )

/**
 * Returns a non-null list whenever it is called. The null case comes from callers that use ?. on
 * an absent key, as parse_RdCreateWorkspaceRequest does for paramsOverrides.
 */
fun JsonElement.parse_ListNullable_ParamOverride(context : CallContext) : List<ParamOverride>? = asArray().elements().map { it.parse_ParamOverride(context) }

/**
 * Links a user parameter key to the environment variable that receives it; both fields are
 * required.
 */
fun JsonElement.parse_UserParameterMapping(context : CallContext) : UserParameterMapping =
    UserParameterMapping(
        asObject().get("parameterKey")!!.asValue().stringValue(),
        asObject().get("envVariableName")!!.asValue().stringValue()
    )

fun JsonElement.parse_List_UserParameterMapping(context : CallContext) : List<UserParameterMapping> = asArray().elements().map { it.parse_UserParameterMapping(context) }

/**
 * Same shape as UserParameterMapping but keyed by secretKey; both fields are required.
 */
fun JsonElement.parse_UserSecretMapping(context : CallContext) : UserSecretMapping =
    UserSecretMapping(
        asObject().get("secretKey")!!.asValue().stringValue(),
        asObject().get("envVariableName")!!.asValue().stringValue()
    )

fun JsonElement.parse_List_UserSecretMapping(context : CallContext) : List<UserSecretMapping> = asArray().elements().map { it.parse_UserSecretMapping(context) }

/**
 * Both arrays are required, so an absent parameterMappings or secretMappings key throws, though
 * either array may be empty.
 */
fun JsonElement.parse_UserEnvVariablesMapping(context : CallContext) : UserEnvVariablesMapping =
    UserEnvVariablesMapping(
        asObject().get("parameterMappings")!!.parse_List_UserParameterMapping(context),
        asObject().get("secretMappings")!!.parse_List_UserSecretMapping(context)
    )

// Parser and serializer functions that map JSON to and from the workspace API types.
// Parsing builds each value from its JSON fields, and the jsonify functions write
// each value back out as JSON.

@Suppress("UNCHECKED_CAST")
public fun JsonElement.parse_RdCreateWorkspaceRequest(context: CallContext): RdCreateWorkspaceRequest {
    // Reads a create-workspace request. ideTypeId, workspaceName, source and instanceTypeId are
    // required, and the other fields become null when their key is absent. ideVersion goes through
    // the nullable parser, so an unrecognised className there gives a null version without failing
    // the whole request. An unrecognised source className does throw.
    return RdCreateWorkspaceRequest(
          ideTypeId = (asObject().get("ideTypeId")!!.asValue().stringValue()),
          ideVersion = (asObject().get("ideVersion")?.parse_SelectedIdeVersionNullable(context)),
          workspaceName = (asObject().get("workspaceName")!!.asValue().stringValue()),
          source = (asObject().get("source")!!.parse_RdWorkspaceSource(context)),
          instanceTypeId = (asObject().get("instanceTypeId")!!.asValue().stringValue()),
          paramsOverrides = (asObject().get("paramsOverrides")?.parse_ListNullable_ParamOverride(context)),
          warmupSnapshotId = (asObject().get("warmupSnapshotId")?.asValue()?.stringValue()),
          userEnvVariablesMapping = (asObject().get("userEnvVariablesMapping")?.parse_UserEnvVariablesMapping(context)),
          devfilePath = (asObject().get("devfilePath")?.asValue()?.stringValue()),
          projectRoot = (asObject().get("projectRoot")?.asValue()?.stringValue())
    )
}

/**
 * Writes className first, then the subtype's fields in alphabetical order. For Fixed("2024.1",
 * null, "241.1") the output is {"className":"Fixed","build":"241.1","version":"2024.1"}; quality
 * is left out because it is null.
 */
public fun SelectedIdeVersion.jsonify_SelectedIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // For a nested subtype, simpleName is its short name, such as "Fixed" or "LatestOfQuality",
    // which is exactly what both SelectedIdeVersion parsers match on.
    __builder.put("className", this::class.simpleName!!)
    when (val version = this) {
        is SelectedIdeVersion.Fixed -> {
            __builder.put("build", version.build)
            version.quality?.let {
                __builder.put("quality", it)
            }
            __builder.put("version", version.version)
        }
        is SelectedIdeVersion.LatestOfQuality -> {
            // order is optional and is left out when null, matching the ?. read on the parse side.
            version.order?.let {
                __builder.put("order", it)
            }
            __builder.put("quality", version.quality)
        }
    }
}
           

/**
 * Counterpart of parse_ParamOverride; writes both fields unconditionally.
 */
public fun ParamOverride.jsonify_ParamOverride(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("key", this.key)
    __builder.put("value", this.value)
}
           

/**
 * Writes className and then the fields of that subtype, mirroring parse_RdWorkspaceSource.
 * Example: MergeRequest(42) becomes {"className":"MergeRequest","number":42}.
 */
public fun RdWorkspaceSource.jsonify_RdWorkspaceSource(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (val source = this) {
        is RdWorkspaceSource.Branch -> {
            __builder.put("branchName", source.branchName)
            __builder.put("repoName", source.repoName)
            __builder.put("revision", source.revision)
        }
        is RdWorkspaceSource.MergeRequest -> {
            __builder.put("number", source.number)
        }
    }
}
           

/**
 * Writes the two required fields of a parameter mapping; these key names must stay equal to the
 * ones parse_UserParameterMapping reads.
 */
public fun UserParameterMapping.jsonify_UserParameterMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("envVariableName", this.envVariableName)
    __builder.put("parameterKey", this.parameterKey)
}
           

/**
 * Writes the two required fields of a secret mapping under the key names parse_UserSecretMapping
 * reads.
 */
public fun UserSecretMapping.jsonify_UserSecretMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("envVariableName", this.envVariableName)
    __builder.put("secretKey", this.secretKey)
}
           

/**
 * Both mapping lists are always written as arrays of objects, even when empty, which satisfies the
 * !! reads in parse_UserEnvVariablesMapping.
 */
public fun UserEnvVariablesMapping.jsonify_UserEnvVariablesMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "parameterMappings".putArray {
            for (it in this@jsonify_UserEnvVariablesMapping.parameterMappings) {
                // pushValue opens a value slot in the array and value{} turns it into an object
                // context, so each mapping becomes its own nested object.
                pushValue {
                    value {
                        it.jsonify_UserParameterMapping(this, __registry)
                    }
                }
            }
        }
        "secretMappings".putArray {
            for (it in this@jsonify_UserEnvVariablesMapping.secretMappings) {
                pushValue {
                    value {
                        it.jsonify_UserSecretMapping(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * Writes keys in alphabetical order. Nullable fields are left out when null, except source, which
 * is always written. Keys left out here are read back as null by parse_RdCreateWorkspaceRequest.
 */
fun RdCreateWorkspaceRequest.jsonify_RdCreateWorkspaceRequest(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val __this__ = this
    __this__.devfilePath?.let { __builder.put("devfilePath", it) }
    __builder.put("ideTypeId", __this__.ideTypeId)
    // ideVersion is nested as an object carrying its own className, so either SelectedIdeVersion
    // parser can read it back.
    __this__.ideVersion?.let { v ->
        __builder.putValue("ideVersion") { value { v.jsonify_SelectedIdeVersion(this, __registry) } }
    }
    __builder.put("instanceTypeId", __this__.instanceTypeId)
    // A null paramsOverrides writes no key at all, while a non-null list writes an array; on the
    // parse side an absent key gives null and a present one gives a list.
    __this__.paramsOverrides?.let { v ->
        __builder.putArray("paramsOverrides") {
            v.forEach { pushValue { value { it.jsonify_ParamOverride(this, __registry) } } }
        }
    }
    __this__.projectRoot?.let { __builder.put("projectRoot", it) }
    // "source" is always written; a missing source yields an empty object
    __builder.putValue("source") { value { __this__.source?.jsonify_RdWorkspaceSource(this, __registry) } }
    __this__.userEnvVariablesMapping?.let { v ->
        __builder.putValue("userEnvVariablesMapping") { value { v.jsonify_UserEnvVariablesMapping(this, __registry) } }
    }
    __this__.warmupSnapshotId?.let { __builder.put("warmupSnapshotId", it) }
    __builder.put("workspaceName", __this__.workspaceName)
}


/**
 * All five fields are required: usesSeparateClientProduct is a boolean and the others are strings.
 * The fullName key that jsonify_IdeNames writes is not read here.
 */
fun JsonElement.parse_IdeNames(context: CallContext): IdeNames = let {
    val o = asObject()
    IdeNames(
          backendFullName = o["backendFullName"]!!.asValue().stringValue()
        , backendShortName = o["backendShortName"]!!.asValue().stringValue()
        , clientFullName = o["clientFullName"]!!.asValue().stringValue()
        , clientShortName = o["clientShortName"]!!.asValue().stringValue()
        , usesSeparateClientProduct = o["usesSeparateClientProduct"]!!.asValue().boolValue()
    )
}


/**
 * An IdeType embeds its IdeNames object under "names"; every field, including that nested object,
 * is required.
 */
fun JsonElement.parse_IdeType(context: CallContext): IdeType = let {
    val o = asObject()
    IdeType(
          id = o["id"]!!.asValue().stringValue()
        , toolboxId = o["toolboxId"]!!.asValue().stringValue()
        , names = o["names"]!!.parse_IdeNames(context)
        , description = o["description"]!!.asValue().stringValue()
        , defaultWarmupProfile = o["defaultWarmupProfile"]!!.asValue().stringValue()
    )
}


/**
 * The state is a bare string holding an enum constant name. Enum valueOf throws
 * IllegalArgumentException for any other text, including the same name in a different letter case.
 */
fun JsonElement.parse_RdWorkspaceState(context: CallContext): RdWorkspaceState = let {
    val v = asValue().stringValue()
    RdWorkspaceState.valueOf(v)
}


/**
 * Description, icon and latestRepositoryActivity may be absent; the rest are required.
 */
fun JsonElement.parse_PR_Project(context: CallContext): PR_Project = let {
    // key is a nested ProjectKey object, and latestRepositoryActivity is a number converted with
    // aDateTime(). description, icon and latestRepositoryActivity are the only optional fields.
    val o = asObject()
    PR_Project(
          id = o["id"]!!.asValue().stringValue()
        , key = o["key"]!!.parse_ProjectKey(context)
        , name = o["name"]!!.asValue().stringValue()
        , `private` = o["private"]!!.asValue().boolValue()
        , description = o["description"]?.let { it.asValue()?.let { it.stringValue() } }
        , icon = o["icon"]?.let { it.asValue()?.let { it.stringValue() } }
        , latestRepositoryActivity = o["latestRepositoryActivity"]?.let {
            // The !! applies to the value of a key that is present; when the key is absent, the
            // outer ?.let leaves the field null.
            it.asValue()?.longValue()!!.aDateTime()
          }
        , archived = o["archived"]!!.asValue().boolValue()
        , arenaId = o["arenaId"]!!.asValue().stringValue()
    )
}


/**
 * Non-null counterpart of parse_RefNullable_PR_Project: this one calls deserializeRef, while the
 * nullable one calls tryDeserializeRef and may return null.
 */
fun JsonElement.parse_Ref_PR_Project(context: CallContext): Ref<PR_Project> {
    return context.registry.deserializeRef<PR_Project>(this, context, ParserFunctionsParseRefPRProjectClosure)
}

/**
 * Reads the VCS data one field at a time, looking the object up again through asObject() for each.
 * repoName, branchName, revision and containsNotPushedChanges are required.
 */
public fun JsonElement.parse_RdWorkspaceVcsData(context: CallContext): RdWorkspaceVcsData = run {
    val repoName = run {
        val elem = asObject()["repoName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val branchName = run {
        val elem = asObject()["branchName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val revision = run {
        val elem = asObject()["revision"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    // An absent key gives null, and a present key is read as an int.
    val mergeRequestNumber = run {
        val elem = asObject()["mergeRequestNumber"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.intValue()
            }
        }
    }
    val containsNotPushedChanges = run {
        val elem = asObject()["containsNotPushedChanges"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    RdWorkspaceVcsData(repoName, branchName, revision, mergeRequestNumber, containsNotPushedChanges)
}
/**
 * Reads the three required integer fields: milliCpus, memoryMb and volumeGb.
 * jsonify_RdWorkspaceResources also writes cpus and memoryGb, which this parser ignores.
 */
public fun JsonElement.parse_RdWorkspaceResources(context: CallContext): RdWorkspaceResources = run {
    val milliCpus = run {
        val elem = asObject()["milliCpus"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.intValue()
    }
    val memoryMb = run {
        val elem = asObject()["memoryMb"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.intValue()
    }
    val volumeGb = run {
        val elem = asObject()["volumeGb"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.intValue()
    }
    RdWorkspaceResources(milliCpus, memoryMb, volumeGb)
}
/**
 * First and last name are both required strings.
 */
public fun JsonElement.parse_TD_ProfileName(context: CallContext): TD_ProfileName = run {
    val firstName = run {
        val elem = asObject()["firstName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val lastName = run {
        val elem = asObject()["lastName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    TD_ProfileName(firstName, lastName)
}
/**
 * Every language field is a required string; the same type is also reached as a registry reference
 * through parse_Ref_TD_Language.
 */
public fun JsonElement.parse_TD_Language(context: CallContext): TD_Language = run {
    val id = run {
        val elem = asObject()["id"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val code = run {
        val elem = asObject()["code"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val name = run {
        val elem = asObject()["name"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val nativeName = run {
        val elem = asObject()["nativeName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val firstNameTitle = run {
        val elem = asObject()["firstNameTitle"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val lastNameTitle = run {
        val elem = asObject()["lastNameTitle"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val arenaId = run {
        val elem = asObject()["arenaId"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    TD_Language(id, code, name, nativeName, firstNameTitle, lastNameTitle, arenaId)
}
/**
 * Resolves a language reference through the registry with the TD_Language closure;
 * parse_TD_ProfileLanguage uses it for its required language field.
 */
public fun JsonElement.parse_Ref_TD_Language(context: CallContext): Ref<TD_Language> {
    return context.registry.deserializeRef(this, context, ParserFunctionsParseRefTDLanguageClosure)
}
/**
 * name is an optional nested TD_ProfileName, language is a required reference, and languageCode is
 * an optional string.
 */
public fun JsonElement.parse_TD_ProfileLanguage(context: CallContext): TD_ProfileLanguage = run {
    val name = run {
        val elem = asObject()["name"]
        elem?.let { elem ->
            elem.let {
                it.parse_TD_ProfileName(context)
            }
        }
    }
    val language = run {
        val elem = asObject()["language"]!!
        elem.parse_Ref_TD_Language(context)
    }
    val languageCode = run {
        val elem = asObject()["languageCode"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    TD_ProfileLanguage(name, language, languageCode)
}
/**
 * Parses each element as a full profile-language object and keeps the array order.
 */
public fun JsonElement.parse_List_TD_ProfileLanguage(context: CallContext): List<TD_ProfileLanguage> = run {
    asArray().elements().run {
        map { element ->
            element.let {
                it.parse_TD_ProfileLanguage(context)
            }
        }
    }
}
/**
 * Builds a member profile from fourteen fields in constructor order. Eight are required: id,
 * username, name, speaksEnglish, languages, archived, notAMember and arenaId. Six become null when
 * absent: smallAvatar, avatar, profilePicture, joined, leftAt and external.
 */
public fun JsonElement.parse_TD_MemberProfile(context: CallContext): TD_MemberProfile = run {
    val id = run {
        val elem = asObject()["id"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val username = run {
        val elem = asObject()["username"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val name = run {
        val elem = asObject()["name"]!!
        elem.let {
            it.parse_TD_ProfileName(context)
        }
    }
    val speaksEnglish = run {
        val elem = asObject()["speaksEnglish"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    val smallAvatar = run {
        val elem = asObject()["smallAvatar"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    val avatar = run {
        val elem = asObject()["avatar"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    val profilePicture = run {
        val elem = asObject()["profilePicture"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.stringValue()
            }
        }
    }
    val languages = run {
        val elem = asObject()["languages"]!!
        elem.let {
            it.parse_List_TD_ProfileLanguage(context)
        }
    }
    val archived = run {
        val elem = asObject()["archived"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    val notAMember = run {
        val elem = asObject()["notAMember"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.boolValue()
    }
    // joined is a date without a time: the element is read through asADatePresentation() and then
    // converted with aDate().
    val joined = run {
        val elem = asObject()["joined"]
        elem?.let { elem ->
            elem.let {
                it.asADatePresentation()
            }.let {
                it.aDate()
            }
        }
    }
    // leftAt is read as a long and converted with aDateTime(); it stays null when the key is
    // absent.
    val leftAt = run {
        val elem = asObject()["leftAt"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.longValue()
            }.let {
                (it as Long).aDateTime()
            }
        }
    }
    val external = run {
        val elem = asObject()["external"]
        elem?.let { elem ->
            elem.let {
                it.asValue()
            }?.let {
                it.boolValue()
            }
        }
    }
    val arenaId = run {
        val elem = asObject()["arenaId"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    TD_MemberProfile(id, username, name, speaksEnglish, smallAvatar, avatar, profilePicture, languages, archived, notAMember, joined, leftAt, external, arenaId)
}
/**
 * Owner references may be absent, so this uses tryDeserializeRef, whose result can be null.
 */
public fun JsonElement.parse_RefNullable_TD_MemberProfile(context: CallContext): Ref<TD_MemberProfile>? {
    return context.registry.tryDeserializeRef(this, context, ParserFunctionsParseRefNullableTDMemberProfileClosure)
}
/**
 * KDateTime is an object with one required string field, "value", which is passed to KDateTime
 * unchanged; jsonify_KDateTime writes the same shape.
 */
public fun JsonElement.parse_KDateTime(context: CallContext): KDateTime = run {
    val value = run {
        val elem = asObject()["value"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    KDateTime(value)
}
/**
 * Contact info is built by the registry from the whole object, and the result is cast to
 * M2ChannelContactInfo?. A null result stays null; a non-null result of another type throws
 * ClassCastException.
 */
public fun JsonElement.parse_M2ChannelContactInfoNullable(context: CallContext): M2ChannelContactInfo? {
    return context.registry.tryDeserialize(asObject(), context) as M2ChannelContactInfo?
}
/**
 * defaultName and key are required; ext is optional contact info built through the registry.
 */
public fun JsonElement.parse_M2ChannelContact(context: CallContext): M2ChannelContact = run {
    val defaultName = run {
        val elem = asObject()["defaultName"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val key = run {
        val elem = asObject()["key"]!!
        val prim = elem.let {
            it.asValue()
        }
        prim.stringValue()
    }
    val ext = run {
        val elem = asObject()["ext"]
        elem?.let { elem ->
            elem.let {
                it.parse_M2ChannelContactInfoNullable(context)
            }
        }
    }
    M2ChannelContact(defaultName, key, ext)
}
/**
 * Follows the same registry pattern as the contact info parser, and serves for the optional
 * details of a CPrincipal.
 */
public fun JsonElement.parse_CPrincipalDetailsNullable(context: CallContext): CPrincipalDetails? {
    return context.registry.tryDeserialize(asObject(), context) as CPrincipalDetails?
}

// Parse functions for principals, messages, channel records, health states, IDE versions and workspace credit data.

fun JsonElement.parse_CPrincipal(context: CallContext): CPrincipal =
    CPrincipal(
        this.asObject().get("name")!!.asValue().stringValue(),
        this.asObject().get("details")?.parse_CPrincipalDetailsNullable(context)
    )

/**
 * id, text, time and author are required: time is read as a long, and author is a CPrincipal whose
 * name is required and whose details are optional. attachments is kept as a raw string, and
 * inThirdPerson is an optional boolean.
 */
fun JsonElement.parse_MessageInfo(context: CallContext): MessageInfo =
    MessageInfo(
        this.asObject().get("id")!!.asValue().stringValue(),
        this.asObject().get("text")!!.asValue().stringValue(),
        this.asObject().get("time")!!.asValue().longValue(),
        this.asObject().get("author")!!.parse_CPrincipal(context),
        this.asObject().get("attachments")?.asValue()?.stringValue(),
        this.asObject().get("inThirdPerson")?.asValue()?.boolValue()
    )

/**
 * messageCount is required, while pendingMessageCount may be absent.
 */
fun JsonElement.parse_ChannelParticipant(context: CallContext): ChannelParticipant =
    ChannelParticipant(
        this.asObject().get("principal")!!.parse_CPrincipal(context),
        this.asObject().get("messageCount")!!.asValue().intValue(),
        this.asObject().get("pendingMessageCount")?.asValue()?.intValue()
    )

/**
 * Returns a non-null list for any array; null only arises at call sites that skip an absent key
 * with ?., as parse_M2ChannelRecord does for participants.
 */
fun JsonElement.parse_ListNullable_ChannelParticipant(context: CallContext): List<ChannelParticipant>? =
    this.asArray().elements().map { it.parse_ChannelParticipant(context) }

/**
 * contact and totalMessages are required, while lastMessage and participants are optional. Of the
 * two flags, channelArchived is optional and archived is required.
 */
fun JsonElement.parse_M2ChannelRecord(context: CallContext): M2ChannelRecord =
    M2ChannelRecord(
        this.asObject().get("arenaId")!!.asValue().stringValue(),
        this.asObject().get("id")!!.asValue().stringValue(),
        this.asObject().get("contact")!!.parse_M2ChannelContact(context),
        this.asObject().get("totalMessages")!!.asValue().intValue(),
        this.asObject().get("lastMessage")?.parse_MessageInfo(context),
        this.asObject().get("participants")?.parse_ListNullable_ChannelParticipant(context),
        this.asObject().get("channelArchived")?.asValue()?.boolValue(),
        this.asObject().get("archived")!!.asValue().boolValue()
    )

/**
 * Resolves channel references through the registry with the M2ChannelRecord closure;
 * parse_Rd_Workspace uses it for its required channel.
 */
fun JsonElement.parse_Ref_M2ChannelRecord(context: CallContext): Ref<M2ChannelRecord> =
    context.registry.deserializeRef(this, context, ParserFunctionsParseRefM2ChannelRecordClosure)

/**
 * The health state is a bare enum name, so an unknown name throws IllegalArgumentException from
 * valueOf.
 */
fun JsonElement.parse_RdHealthState(context: CallContext): RdHealthState =
    RdHealthState.valueOf(this.asValue().stringValue())

/**
 * id, healthState, updated and projectId are required, and code is an optional integer. The
 * archived, arenaId and temporaryId keys that jsonify_RdHealth writes are not read.
 */
fun JsonElement.parse_RdHealth(context: CallContext): RdHealth =
    RdHealth(
        this.asObject().get("id")!!.asValue().stringValue(),
        this.asObject().get("healthState")!!.parse_RdHealthState(context),
        this.asObject().get("updated")!!.parse_KDateTime(context),
        this.asObject().get("code")?.asValue()?.intValue(),
        this.asObject().get("projectId")!!.asValue().stringValue()
    )

fun JsonElement.parse_Ref_RdHealth(context: CallContext): Ref<RdHealth> =
    context.registry.deserializeRef(this, context, ParserFunctionsParseRefRdHealthClosure)

/**
 * A quality has a name and an integer order, and both are required.
 */
fun JsonElement.parse_IdeVersionQuality(context: CallContext): IdeVersionQuality =
    IdeVersionQuality(
        this.asObject().get("name")!!.asValue().stringValue(),
        this.asObject().get("order")!!.asValue().intValue()
    )

/**
 * Here quality is an optional nested IdeVersionQuality object, unlike the plain quality string
 * inside SelectedIdeVersion.
 */
fun JsonElement.parse_WorkspaceIdeVersionDetails(context: CallContext): WorkspaceIdeVersionDetails =
    WorkspaceIdeVersionDetails(
        this.asObject().get("version")!!.asValue().stringValue(),
        this.asObject().get("build")!!.asValue().stringValue(),
        this.asObject().get("quality")?.parse_IdeVersionQuality(context)
    )

/**
 * The period is a bare enum name read with valueOf.
 */
fun JsonElement.parse_CComputeCreditsSpendingRatePeriod(context: CallContext): CComputeCreditsSpendingRatePeriod =
    CComputeCreditsSpendingRatePeriod.valueOf(this.asValue().stringValue())

/**
 * computeCreditMinutes is read as a double, so a value such as 1.5 keeps its fraction; perPeriod
 * is the enum name of the period.
 */
fun JsonElement.parse_CComputeCreditsSpendingRate(context: CallContext): CComputeCreditsSpendingRate =
    CComputeCreditsSpendingRate(
        this.asObject().get("computeCreditMinutes")!!.asValue().doubleValue(),
        this.asObject().get("perPeriod")!!.parse_CComputeCreditsSpendingRatePeriod(context)
    )

/**
 * totalCredits is a double and totalDurationSeconds a long; spendingRate is optional.
 */
fun JsonElement.parse_RdWorkspaceCreditsSpent(context: CallContext): RdWorkspaceCreditsSpent =
    RdWorkspaceCreditsSpent(
        this.asObject().get("totalCredits")!!.asValue().doubleValue(),
        this.asObject().get("totalDurationSeconds")!!.asValue().longValue(),
        this.asObject().get("totalCalculatedAt")!!.parse_KDateTime(context),
        this.asObject().get("spendingRate")?.parse_CComputeCreditsSpendingRate(context)
    )

/**
 * A missing className is caught by the elvis before the when, so both failure cases throw
 * IllegalStateException. Default and Unknown carry no fields. ImageBuild needs imageName and
 * dockerfile, with an optional buildContext. Custom needs only imageName.
 */
fun JsonElement.parse_RdWorkspaceDevContainerImage(context: CallContext): RdWorkspaceDevContainerImage =
    when (this.asObject().get("className")?.asValue()?.stringValue() ?: error("Class name is not found")) {
        "Default" -> RdWorkspaceDevContainerImage.Default()
        "ImageBuild" -> RdWorkspaceDevContainerImage.ImageBuild(
            this.asObject().get("imageName")!!.asValue().stringValue(),
            this.asObject().get("buildContext")?.asValue()?.stringValue(),
            this.asObject().get("dockerfile")!!.asValue().stringValue()
        )
        "Unknown" -> RdWorkspaceDevContainerImage.Unknown()
        "Custom" -> RdWorkspaceDevContainerImage.Custom(
            this.asObject().get("imageName")!!.asValue().stringValue()
        )
        else -> throw IllegalStateException("Class name is not recognized")
    }

/**
 * Parses a full workspace record. Nested objects such as ideType, resources, ideVersionDetails,
 * devContainerImage and the dates are parsed inline. project, channel and health are references
 * resolved through the registry, and ownerUser is a nullable reference. A missing required key
 * throws NullPointerException at its !!, so a partial object never produces a workspace.
 */
fun JsonElement.parse_Rd_Workspace(context: CallContext): Rd_Workspace {
    return Rd_Workspace(
        id = this.asObject().get("id")!!.asValue().stringValue(),
        archived = this.asObject().get("archived")!!.asValue().boolValue(),
        ideType = this.asObject().get("ideType")!!.parse_IdeType(context),
        name = this.asObject().get("name")!!.asValue().stringValue(),
        state = this.asObject().get("state")!!.parse_RdWorkspaceState(context),
        project = this.asObject().get("project")!!.parse_Ref_PR_Project(context),
        number = this.asObject().get("number")!!.asValue().intValue(),
        externalId = this.asObject().get("externalId")!!.asValue().stringValue(),
        vcsData = this.asObject().get("vcsData")?.parse_RdWorkspaceVcsData(context),
        instanceTypeName = this.asObject().get("instanceTypeName")?.asValue()?.stringValue(),
        resources = this.asObject().get("resources")!!.parse_RdWorkspaceResources(context),
        ownerUser = this.asObject().get("ownerUser")?.parse_RefNullable_TD_MemberProfile(context),
        ownerPrincipal = this.asObject().get("ownerPrincipal")!!.asValue().stringValue(),
        created = this.asObject().get("created")!!.parse_KDateTime(context),
        updated = this.asObject().get("updated")!!.parse_KDateTime(context),
        computeTaskId = this.asObject().get("computeTaskId")!!.asValue().stringValue(),
        channel = this.asObject().get("channel")!!.parse_Ref_M2ChannelRecord(context),
        health = this.asObject().get("health")!!.parse_Ref_RdHealth(context),
        workerId = this.asObject().get("workerId")?.asValue()?.stringValue(),
        warmupSnapshot = this.asObject().get("warmupSnapshot")?.asValue()?.stringValue(),
        warmupProfileId = this.asObject().get("warmupProfileId")?.asValue()?.stringValue(),
        ideVersion = this.asObject().get("ideVersion")?.asValue()?.stringValue(),
        ideBuild = this.asObject().get("ideBuild")?.asValue()?.stringValue(),
        ideVersionDetails = this.asObject().get("ideVersionDetails")!!.parse_WorkspaceIdeVersionDetails(context),
        creditsSpentOnActive = this.asObject().get("creditsSpentOnActive")
            ?.parse_RdWorkspaceCreditsSpent(context),
        creditsSpentOnHibernated = this.asObject().get("creditsSpentOnHibernated")
            ?.parse_RdWorkspaceCreditsSpent(context),
        shared = this.asObject().get("shared")?.asValue()?.boolValue(),
        devContainerImage = this.asObject().get("devContainerImage")!!
            .parse_RdWorkspaceDevContainerImage(context),
        configurationRevision = this.asObject().get("configurationRevision")!!.asValue().stringValue(),
        devfilePath = this.asObject().get("devfilePath")?.asValue()?.stringValue(),
        temporaryId = this.asObject().get("temporaryId")?.asValue()?.stringValue(),
        arenaId = this.asObject().get("arenaId")!!.asValue().stringValue()
    )
}

/**
 * Passes parse_Rd_Workspace itself as the parser argument to deserializeRef, whereas the other Ref
 * parsers pass a named closure object.
 */
fun JsonElement.parse_Ref_Rd_Workspace(context: CallContext): Ref<Rd_Workspace> {
    return context.registry.deserializeRef<Rd_Workspace>(this, context, JsonElement::parse_Rd_Workspace)
}

/**
 * A workspace reference is written as its selector alone, a single value rather than the whole
 * workspace.
 */
fun Ref<Rd_Workspace>.jsonify_Ref_Rd_Workspace(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    with(__builder) { value(this@jsonify_Ref_Rd_Workspace.selector()) }
}

/**
 * Nullable form used by the list and update parsers; tryDeserializeRef may return null.
 */
fun JsonElement.parse_RefNullable_Rd_Workspace(context: CallContext): Ref<Rd_Workspace>? {
    return context.registry.tryDeserializeRef<Rd_Workspace>(this, context, JsonElement::parse_Rd_Workspace)
}

/**
 * Reads a bare JSON number as an Int.
 */
fun JsonElement.parse_Int(context: CallContext): Int = this.asValue().intValue()

fun Int.jsonify_Int(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) { value(this@jsonify_Int) }
}

// The "className" field selects which subtype to build.
fun JsonElement.parse_ProjectIdentifier(context: CallContext): ProjectIdentifier {
    // Example: {"className":"Key","key":"ABC"} gives ProjectIdentifier.Key("ABC"), while
    // {"className":"Id"} without an id throws NullPointerException at the !!.
    return when (this.asObject().get("className")?.asValue()?.stringValue()) {
        "Id" -> circlet.client.api.ProjectIdentifier.Id(id = this.asObject().get("id")!!.asValue().stringValue())
        "Key" -> circlet.client.api.ProjectIdentifier.Key(key = this.asObject().get("key")!!.asValue().stringValue())
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

/**
 * Writes className from the subtype's simple name, Id or Key, then that subtype's single field, so
 * parse_ProjectIdentifier can read it back.
 */
fun circlet.client.api.ProjectIdentifier.jsonify_ProjectIdentifier(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.apply {
        put("className",this@jsonify_ProjectIdentifier::class.simpleName!!)
        when (val subClass = this@jsonify_ProjectIdentifier) {
            is circlet.client.api.ProjectIdentifier.Id -> put("id", subClass.id)
            is circlet.client.api.ProjectIdentifier.Key -> put("key", subClass.key)
        }
    }
}

/**
 * The declared type is Collection, but the value is the List built by map, in array order.
 */
fun JsonElement.parse_Collection_RdWorkspaceState(context: CallContext): Collection<RdWorkspaceState> = this.asArray().elements().map { it.parse_RdWorkspaceState(context) }

/**
 * Writes the enum constant name as a bare string, the form parse_RdWorkspaceState reads with
 * valueOf.
 */
fun RdWorkspaceState.jsonify_RdWorkspaceState(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.value(name)
}

/**
 * Each state becomes a bare string item in the array, written through pushValue into the value
 * writer.
 */
fun Collection<RdWorkspaceState>.jsonify_Collection_RdWorkspaceState(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        array {
            this@jsonify_Collection_RdWorkspaceState.forEach {
                pushValue { it.jsonify_RdWorkspaceState(this, __registry) }
            }
        }
    }
}

/**
 * offset is an optional string and batchSize a required int; the two run blocks are passed to
 * BatchInfo in that order.
 */
fun JsonElement.parse_BatchInfo(context: CallContext): BatchInfo {
    val output: BatchInfo
    output = BatchInfo(run {
        val element = asObject()["offset"]
        when {
            element == null -> null
            else -> element.asValue()?.let { it.stringValue() }
        }
    },/* offset= */run {
    val element = asObject()["batchSize"]!!
    element.asValue().let { it.intValue() }
    })
    return output
}

/**
 * batchSize is always written, and offset only when it is non-null, matching the optional read in
 * parse_BatchInfo.
 */
fun BatchInfo.jsonify_BatchInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val batchInfo = this
    with(__builder) {
        put("batchSize", batchInfo.batchSize)
        batchInfo.offset?.let { offset ->
            put("offset", offset)
        }
    }
}

/**
 * Reads the owner filter from its enum name; an unknown name throws IllegalArgumentException.
 */
fun JsonElement.parse_RdWorkspaceOwnerFilter(context: CallContext): RdWorkspaceOwnerFilter {
    val enumValue = RdWorkspaceOwnerFilter.valueOf(asValue().stringValue())
    return enumValue
}

fun RdWorkspaceOwnerFilter.jsonify_RdWorkspaceOwnerFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    val enumValue: String = this.name
    __builder.value(enumValue)
}

/**
 * Collects workspace references into an ArrayList and skips any element for which
 * tryDeserializeRef returns null. So the result can be shorter than the array: three elements with
 * one unresolved give a list of two.
 */
fun JsonElement.parse_List_Ref_Rd_Workspace(context: CallContext): List<Ref<Rd_Workspace>> {
    val destination0 = ArrayList<Ref<Rd_Workspace>>()
    for (element0 in asArray().elements()) {
        val mapped = element0.parse_RefNullable_Rd_Workspace(context)
        mapped?.let(destination0::add)
    }
    return destination0
}

/**
 * Reads a page of workspace references: next is a required string, totalCount an optional int, and
 * data a list of references with unresolved entries dropped. The values are passed to Batch in the
 * order next, totalCount, data.
 */
fun JsonElement.parse_Batch_Ref_Rd_Workspace(context: CallContext): Batch<Ref<Rd_Workspace>> {
    val output: Batch<Ref<Rd_Workspace>>
    output = Batch<Ref<Rd_Workspace>>(run {
        val element = asObject()["next"]!!
        element.asValue().let { it.stringValue() }
    },/* next= */run {
    val element = asObject()["totalCount"]
    when {
        element == null -> null
        else -> element.asValue()?.let { it.intValue() }
    }
    },/* totalCount= */run {
    val element: JsonElement = asObject()["data"]!!
    element.parse_List_Ref_Rd_Workspace(context)
    })/* data= */
    return output
}

/**
 * Writes data as an array of selectors, then next, then totalCount when it is present. The data
 * array is created from the builder's factory and attached to the builder's node before any items
 * are pushed into it through a JsonArrayBuilderContext.
 */
fun Batch<Ref<Rd_Workspace>>.jsonify_Batch_Ref_Rd_Workspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val batch = this
    with(__builder) {
        val element0: ArrayNode = __factory.arrayNode()
        __node.set<JsonNode>("data", element0)
        with(JsonArrayBuilderContext(element0, __factory, __mapper)) {
            for (ref in batch.data) {
                push(ref.selector())
            }
        }
        put("next", batch.next)
        batch.totalCount?.let { totalCount ->
            put("totalCount", totalCount)
        }
    }
}

/**
 * repositoryId is optional, and workspaceRef is a required reference resolved through
 * parse_Ref_Rd_Workspace.
 */
fun JsonElement.parse_WorkspaceInProjectUpdate(context: CallContext): WorkspaceInProjectUpdate {
    val output: WorkspaceInProjectUpdate
    output = WorkspaceInProjectUpdate(run {
        val element = asObject()["repositoryId"]
        when {
            element == null -> null
            else -> element.asValue()?.let { it.stringValue() }
        }
    },/* repositoryId= */run {
    val element = asObject()["workspaceRef"]!!
    element.parse_Ref_Rd_Workspace(context)
    })/* workspaceRef= */
    return output
}

/**
 * Each item pairs an optional repositoryId with a required batch of workspace references.
 */
fun JsonElement.parse_WorkspacesInProjectRecordItem(context: CallContext): WorkspacesInProjectRecordItem {
    val output: WorkspacesInProjectRecordItem
    output = WorkspacesInProjectRecordItem(run {
        val element = asObject()["repositoryId"]
        when {
            element == null -> null
            else -> element.asValue()?.let { it.stringValue() }
        }
    },/* repositoryId= */run {
    val element = asObject()["workspacesBatch"]!!
    element.parse_Batch_Ref_Rd_Workspace(context)
    })/* workspacesBatch= */
    return output
}

fun JsonElement.parse_List_WorkspacesInProjectRecordItem(context: CallContext): List<WorkspacesInProjectRecordItem> {
    return asArray().elements().map { element0 ->
        element0.parse_WorkspacesInProjectRecordItem(context)
    }
}

/**
 * items is required; an empty array gives an initial record with no items.
 */
fun JsonElement.parse_WorkspacesInProjectInitialRecord(context: CallContext): WorkspacesInProjectInitialRecord {
    val output: WorkspacesInProjectInitialRecord
    output = WorkspacesInProjectInitialRecord(run {
        val element: JsonElement = asObject()["items"]!!
        element.parse_List_WorkspacesInProjectRecordItem(context)
    })/* items= */
    return output
}

/**
 * branch is required. An absent workspaceRef key gives null, and a present one goes through
 * tryDeserializeRef, which can also return null.
 */
fun JsonElement.parse_RunningWorkspacesInRepositoryUpdate(context: CallContext): RunningWorkspacesInRepositoryUpdate {
    val output: RunningWorkspacesInRepositoryUpdate
    output = RunningWorkspacesInRepositoryUpdate(run {
        val element = asObject()["branch"]!!
        element.asValue().let { it.stringValue() }
    },/* branch= */run {
    asObject()["workspaceRef"]?.parse_RefNullable_Rd_Workspace(context)
    })/* workspaceRef= */
    return output
}

/**
 * Unlike the update, the initial record requires workspaceRef and uses the non-null reference
 * parser.
 */
fun JsonElement.parse_RunningWorkspacesInRepositoryInitialRecord(context: CallContext): RunningWorkspacesInRepositoryInitialRecord {
    val output: RunningWorkspacesInRepositoryInitialRecord
    output = RunningWorkspacesInRepositoryInitialRecord(run {
        val element = asObject()["branch"]!!
        element.asValue().let { it.stringValue() }
    },/* branch= */run {
    val element: JsonElement = asObject()["workspaceRef"]!!
    element.parse_Ref_Rd_Workspace(context)
    })/* workspaceRef= */
    return output
}

fun JsonElement.parse_List_RunningWorkspacesInRepositoryInitialRecord(context: CallContext): List<RunningWorkspacesInRepositoryInitialRecord> {
    return asArray().elements().map { element0 ->
        element0.parse_RunningWorkspacesInRepositoryInitialRecord(context)
    }
}

/**
 * Maybe is stored with className "None" and no other fields, or "Just" with the reference under
 * "value". The two local helpers each build one case. A missing or unknown className throws
 * IllegalStateException.
 */
fun JsonElement.parse_Maybe_Ref_Rd_Workspace(context: CallContext): Maybe<Ref<Rd_Workspace>> {
    fun JsonElement.mt__Maybe_Ref_Rd_WorkspaceNone(context: CallContext): Maybe<Ref<Rd_Workspace>> {
        val output: Maybe<Ref<Rd_Workspace>>
        output = Maybe.None
        return output
    }

    fun JsonElement.mt__Maybe_Ref_Rd_WorkspaceJust(context: CallContext): Maybe.Just<Ref<Rd_Workspace>> {
        val output: Maybe.Just<Ref<Rd_Workspace>>
        output = Maybe.Just<Ref<Rd_Workspace>>(run {
            val element = asObject()["value"]!!
            element.parse_Ref_Rd_Workspace(context)
        })/* value= */
        return output
    }

    val className: String? = asObject()["className"]?.asValue()?.stringValue()
    return when (className) {
        "None" -> {
            mt__Maybe_Ref_Rd_WorkspaceNone(context)
        }
        "Just" -> {
            mt__Maybe_Ref_Rd_WorkspaceJust(context)
        }
        null -> throw IllegalStateException("Class name is not found")
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

/**
 * id, number, name and the project reference are required; vcsData is optional.
 */
fun JsonElement.parse_RdWorkspacePreview(context: CallContext): RdWorkspacePreview {
    val output: RdWorkspacePreview
    output = RdWorkspacePreview(run {
        val element = asObject()["id"]!!
        element.asValue().let { it.stringValue() }
    },/* id= */run {
    val element = asObject()["number"]!!
    element.asValue().let { it.intValue() }
    },/* number= */run {
    val element = asObject()["name"]!!
    element.asValue().let { it.stringValue() }
    },/* name= */run {
    val element: JsonElement = asObject()["project"]!!
    element.parse_Ref_PR_Project(context)
    },/* project= */run {
    asObject()["vcsData"]?.parse_RdWorkspaceVcsData(context)
    })/* vcsData= */
    return output
}

// Top-level functions that convert workspace, platform and download-link values
// to and from their JSON form.

public fun RdWorkspaceVcsData.jsonify_RdWorkspaceVcsData(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Writes VCS data in alphabetical key order; mergeRequestNumber is left out when null, and
    // parse_RdWorkspaceVcsData reads that back as null.
    with(__builder) {
        put("branchName", branchName)
        put("containsNotPushedChanges", containsNotPushedChanges)
        mergeRequestNumber?.let {
            put("mergeRequestNumber", it)
        }
        put("repoName", repoName)
        put("revision", revision)
    }
}

/**
 * project is written as its selector; vcsData becomes a nested object only when it is present.
 */
public fun RdWorkspacePreview.jsonify_RdWorkspacePreview(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        put("id", id)
        put("name", name)
        put("number", number)
        put("project", project?.selector())
        vcsData?.let {
            "vcsData".putValue {
                value {
                    it.jsonify_RdWorkspaceVcsData(this, __registry)
                }
            }
        }
    }
}

/**
 * Writes the filter as its enum constant name.
 */
public fun RdWorkspaceStateFilter.jsonify_RdWorkspaceStateFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Writes the platform as its enum constant name, the form parse_Platform reads.
 */
public fun Platform.jsonify_Platform(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * platform is written as the enum name inside putValue, and parse_ClientDownloadLink requires it.
 */
public fun ClientDownloadLink.jsonify_ClientDownloadLink(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "platform".putValue {
            platform?.jsonify_Platform(this, __registry)
        }
        put("url", url)
    }
}

/**
 * The optional title and fallback URL are skipped when null; links is always written as an array
 * of objects.
 */
public fun ClientDownloadLinks.jsonify_ClientDownloadLinks(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        downloadUrlsTitle?.let {
            put("downloadUrlsTitle", it)
        }
        fallbackUrl?.let {
            put("fallbackUrl", it)
        }
        "links".putArray {
            links.forEach {
                pushValue {
                    value {
                        it.jsonify_ClientDownloadLink(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * downloadUrls always gets an object slot, filled only when it is non-null, because
 * parse_OpenInIDELinks requires the key. redirectUrl is skipped when null.
 */
public fun OpenInIDELinks.jsonify_OpenInIDELinks(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        "downloadUrls".putValue {
            value {
                downloadUrls?.jsonify_ClientDownloadLinks(this, __registry)
            }
        }
        redirectUrl?.let {
            put("redirectUrl", it)
        }
    }
}

/**
 * Reads the state filter from its enum name with valueOf.
 */
public fun JsonElement.parse_RdWorkspaceStateFilter(context: CallContext): RdWorkspaceStateFilter {
    return RdWorkspaceStateFilter.valueOf(this.asValue().stringValue())
}

/**
 * Reads the platform from its enum name with valueOf.
 */
public fun JsonElement.parse_Platform(context: CallContext): Platform {
    return Platform.valueOf(this.asValue().stringValue())
}

/**
 * Both url and platform are required.
 */
public fun JsonElement.parse_ClientDownloadLink(context: CallContext): ClientDownloadLink {
    return this.run { ClientDownloadLink(url= asObject().get("url")!!.let { it.asValue().stringValue() }, platform= asObject().get("platform")!!.let { it.parse_Platform(context) }) }
}

public fun JsonElement.parse_List_ClientDownloadLink(context: CallContext): List<ClientDownloadLink> {
    return asArray().elements().map { it.parse_ClientDownloadLink(context) }
}

/**
 * links is required; fallbackUrl and downloadUrlsTitle become null when absent.
 */
public fun JsonElement.parse_ClientDownloadLinks(context: CallContext): ClientDownloadLinks {
    return this.run {
        ClientDownloadLinks(
            links = asObject().get("links")!!.let { it.parse_List_ClientDownloadLink(context) },
            fallbackUrl = asObject().get("fallbackUrl")?.let { it.asValue()?.stringValue() },
            downloadUrlsTitle = asObject().get("downloadUrlsTitle")?.let { it.asValue()?.stringValue() }
        )
    }
}

/**
 * downloadUrls is a required nested object, and redirectUrl is an optional string.
 */
public fun JsonElement.parse_OpenInIDELinks(context: CallContext): OpenInIDELinks {
    return this.run {
        OpenInIDELinks(
            redirectUrl = asObject().get("redirectUrl")?.let { it.asValue()?.stringValue() },
            downloadUrls = asObject().get("downloadUrls")!!.let { it.parse_ClientDownloadLinks(context) }
        )
    }
}

// Parsing and serialising of workspace identifiers, booleans, preferred
// IDE versions, IDE version qualities and sort orders, and lists of qualities.

fun JsonElement.parse_WorkspaceIdentifier(context: CallContext): WorkspaceIdentifier {
    // The elvis throws before the when if className is missing. ByProject needs a nested
    // ProjectIdentifier object and an int number, for example
    // {"className":"ByProject","project":{"className":"Key","key":"ABC"},"number":3}.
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

/**
 * Writes className, then the fields of the subtype; ByProject nests the project identifier with
 * its own className.
 */
fun WorkspaceIdentifier.jsonify_WorkspaceIdentifier(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is WorkspaceIdentifier.Id -> {
            __builder.put("id", id)
        }
        is WorkspaceIdentifier.ExternalId -> {
            __builder.put("externalId", externalId)
        }
        is WorkspaceIdentifier.ByProject -> {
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

/**
 * Reads a bare JSON boolean value.
 */
fun JsonElement.parse_Boolean(context: CallContext): Boolean {
    val r = asValue().boolValue()
    return r
}

fun Boolean.jsonify_Boolean(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this)
}

/**
 * LatestOfQuality requires a minimumQuality object, and Fixed requires a version string and a
 * quality object. Here quality is an IdeVersionQuality object, whereas in SelectedIdeVersion it is
 * a plain string.
 */
fun JsonElement.parse_PreferredIdeVersion(context: CallContext): PreferredIdeVersion {
    val className = (asObject().get("className")?.let { it.asValue()?.stringValue() } ?: error("Class name is not found"))
    return when (className) {
        "LatestOfQuality" -> {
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
 * Writes name and order, the two fields parse_IdeVersionQuality requires.
 */
fun IdeVersionQuality.jsonify_IdeVersionQuality(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("name", name)
    __builder.put("order", order)
}

/**
 * Nested qualities are written as object slots, which stay empty when the quality is null.
 */
fun PreferredIdeVersion.jsonify_PreferredIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is PreferredIdeVersion.LatestOfQuality -> {
            __builder.putValue("minimumQuality") {
                value {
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

/**
 * Parses each element as a quality object, keeping the array order.
 */
fun JsonElement.parse_List_IdeVersionQuality(context: CallContext): List<IdeVersionQuality> {
    return asArray().elements().map {
        it.parse_IdeVersionQuality(context)
    }
}

/**
 * Writes each quality as an object pushed into the array, in list order.
 */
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

/**
 * Reads the sort order from its enum name with valueOf.
 */
fun JsonElement.parse_IdeVersionSortOrder(context: CallContext): IdeVersionSortOrder {
    return asValue().stringValue().let { IdeVersionSortOrder.valueOf(it) }
}

fun IdeVersionSortOrder.jsonify_IdeVersionSortOrder(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "FoldInitializerAndIfToElvis")
public fun JsonElement.parse_IdeVersionDetails(context: CallContext) : IdeVersionDetails {
  // Reads each field into a local before building the result. ideName, version,
  // versionDisplayName, build and quality are required. releaseDate is an optional long converted
  // with aDateTime().
  val ideName_element = asObject()["ideName"]
  val _ideName = ideName_element!!.asValue().stringValue()
  val version_element = asObject()["version"]
  val _version = version_element!!.asValue().stringValue()
  val versionDisplayName_element = asObject()["versionDisplayName"]
  val _versionDisplayName = versionDisplayName_element!!.asValue().stringValue()
  val build_element = asObject()["build"]
  val _build = build_element!!.asValue().stringValue()
  val releaseDate_element = asObject()["releaseDate"]
  // An absent releaseDate gives null; jsonify_IdeVersionDetails writes releaseDate.millis, which
  // is the value read back here.
  val _releaseDate : KotlinXDateTime? =
    if (releaseDate_element == null) null
    else releaseDate_element.asValue().longValue().aDateTime()
  val quality_element = asObject()["quality"]
  val _quality = quality_element!!.parse_IdeVersionQuality(context)
  
  return IdeVersionDetails(_ideName, _version, _versionDisplayName, _build, _releaseDate, _quality)
}

public fun JsonElement.parse_List_IdeVersionDetails(context: CallContext) : List<IdeVersionDetails> {
  return asArray().elements().map { it.parse_IdeVersionDetails(context)}
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "FoldInitializerAndIfToElvis")
public fun JsonElement.parse_Batch_IdeVersionDetails(context: CallContext) : Batch<IdeVersionDetails> {
  // Uses the same batch layout as the workspace batch: a required next, an optional totalCount and
  // a required data list. Every data element must parse, so one bad item fails the whole batch.
  val next_element = asObject()["next"]
  val _next = next_element!!.asValue().stringValue()
  val totalCount_element = asObject()["totalCount"]
  val _totalCount : kotlin.Int? =
    if (totalCount_element == null) null
    else totalCount_element.asValue().intValue()
  val data_element = asObject()["data"]
  val _data = data_element!!.parse_List_IdeVersionDetails(context)
  
  return Batch(_next, _totalCount, _data)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun IdeVersionDetails.jsonify_IdeVersionDetails(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  // Writes keys alphabetically; releaseDate is written as millis, and only when it is non-null.
  builder.put("build", build)
  builder.put("ideName", ideName)
  // "quality" is always written as an object, left empty when there is no quality
  run {
    // putContext reserves the "quality" slot; the object node is filled through its own
    // JsonBuilderContext and then stored with nodeSetter.
    val valueBuilder = builder.putContext("quality")
    val node = valueBuilder.factory.objectNode()
    val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
    this.quality?.jsonify_IdeVersionQuality(__b, registry)
    valueBuilder.nodeSetter(node)
  }
  this.releaseDate?.let{ releaseDate -> builder.put("releaseDate", releaseDate.millis) }
  builder.put("version", version)
  builder.put("versionDisplayName", versionDisplayName)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun Batch<IdeVersionDetails>.jsonify_Batch_IdeVersionDetails(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  // Writes data as an array of nested version objects, then next, then totalCount when present,
  // matching parse_Batch_IdeVersionDetails.
  run {
    val factory = builder.__factory
    val mapper = builder.__mapper
    val node = factory.arrayNode()
    builder.__node.set<JsonNode>("data", node)
    val __b = JsonArrayBuilderContext(node, factory, mapper)
    this.data.forEach { value ->
      val valueBuilder = __b.pushContext()
      val node = valueBuilder.factory.objectNode()
      val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
      value.jsonify_IdeVersionDetails(__b, registry)
      valueBuilder.nodeSetter(node)
    }
  }
  builder.put("next", this.next)
  this.totalCount?.let{ totalCount -> builder.put("totalCount", totalCount) }
}

public fun JsonElement.parse_List_IdeType(context: CallContext) : List<IdeType> {
  return asArray().elements().map { it.parse_IdeType(context)}
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun IdeNames.jsonify_IdeNames(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  // fullName is written alongside the stored names, although parse_IdeNames does not read it back.
  builder.put("backendFullName", backendFullName)
  builder.put("backendShortName", backendShortName)
  builder.put("clientFullName", clientFullName)
  builder.put("clientShortName", clientShortName)
  builder.put("fullName", fullName)
  builder.put("usesSeparateClientProduct", usesSeparateClientProduct)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun IdeType.jsonify_IdeType(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  // Writes the IdeType keys alphabetically, with names nested as an object.
  builder.put("defaultWarmupProfile", defaultWarmupProfile)
  builder.put("description", description)
  builder.put("id", id)
  // "names" is always written as an object, left empty when there are no names
  run {
    val valueBuilder = builder.putContext("names")
    val node = valueBuilder.factory.objectNode()
    val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
    this.names?.jsonify_IdeNames(__b, registry)
    valueBuilder.nodeSetter(node)
  }
  builder.put("toolboxId", toolboxId)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "FoldInitializerAndIfToElvis")
public fun List<IdeType>.jsonify_List_IdeType(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
  // Builds the array in a fresh node and attaches it through the value context's nodeSetter once
  // all items are written.
  val factory = builder.factory
  val mapper = builder.mapper
  val node = factory.arrayNode()
  val nodeSetter = builder.nodeSetter
  val __b = JsonArrayBuilderContext(node, factory, mapper)
  this.forEach { value ->
    val valueBuilder = __b.pushContext()
    val node = valueBuilder.factory.objectNode()
    val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
    value.jsonify_IdeType(__b, registry)
    valueBuilder.nodeSetter(node)
  }
  nodeSetter(node)
}

/**
 * All six instance type fields are required: vcpus, memMb and volumeGb are ints, and enabled is a
 * boolean.
 */
fun JsonElement.parse_RdInstanceType(context: CallContext): RdInstanceType = RdInstanceType(
    id = asObject()["id"]!!.asValue().stringValue(),
    name = asObject()["name"]!!.asValue().stringValue(),
    vcpus = asObject()["vcpus"]!!.asValue().intValue(),
    memMb = asObject()["memMb"]!!.asValue().intValue(),
    volumeGb = asObject()["volumeGb"]!!.asValue().intValue(),
    enabled = asObject()["enabled"]!!.asValue().boolValue()
)

fun JsonElement.parse_List_RdInstanceType(context: CallContext): List<RdInstanceType> =
    asArray().elements().map { it.parse_RdInstanceType(context) }

/**
 * Writes every field in alphabetical key order, with none left out.
 */
fun RdInstanceType.jsonify_RdInstanceType(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("enabled", this.enabled)
    __builder.put("id", this.id)
    __builder.put("memMb", this.memMb)
    __builder.put("name", this.name)
    __builder.put("vcpus", this.vcpus)
    __builder.put("volumeGb", this.volumeGb)
}

/**
 * Uses the same build-then-attach pattern as jsonify_List_IdeType: each instance type is written
 * into its own object node pushed into the array, and the array goes to nodeSetter last.
 */
fun List<RdInstanceType>.jsonify_List_RdInstanceType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    val arrayNode = __builder.factory.arrayNode()

    val ab = JsonArrayBuilderContext(arrayNode, __builder.factory, __builder.mapper)

    for (element in this) {
        val valueContext = ab.pushContext()
        val vb = valueContext.factory.objectNode()
        element.jsonify_RdInstanceType(JsonBuilderContext(vb, valueContext.factory, valueContext.mapper), __registry)
        valueContext.nodeSetter(vb)
    }

    __builder.nodeSetter(arrayNode)
}

// The "className" field selects which subtype is read.
fun JsonElement.parse_VerifiedPreferredIdeVersion(context: CallContext): VerifiedPreferredIdeVersion {
    // Valid needs both the preferred version and the resolved details, Missing needs only the
    // preferred version, and MissingDefault has no fields. Example: {"className":"MissingDefault"}
    // returns the MissingDefault object.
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

/**
 * MissingDefault writes only className, while the other two subtypes nest their versions as
 * objects.
 */
fun VerifiedPreferredIdeVersion.jsonify_VerifiedPreferredIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)

    when (this) {
        is VerifiedPreferredIdeVersion.Valid -> {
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
    // Strict form of the SelectedIdeVersion parser: it reads the same fields as
    // parse_SelectedIdeVersionNullable, but a missing or unknown className throws
    // IllegalStateException instead of returning null.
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
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

// The subtype is picked by the "className" field written by jsonify_VerifiedSelectedIdeVersion.
fun JsonElement.parse_VerifiedSelectedIdeVersion(context: CallContext): VerifiedSelectedIdeVersion {
  // Both failure cases throw one IllegalStateException; its message ends in "not found" when
  // className is missing and "not recognized" otherwise.
  val simpleName = asObject()["className"]?.asValue()?.stringValue()
  return when (simpleName) {
    "Missing" -> VerifiedSelectedIdeVersion.Missing(selected = asObject()["selected"]!!.parse_SelectedIdeVersion(context))
    "MissingDefault" -> VerifiedSelectedIdeVersion.MissingDefault
    "Valid" -> VerifiedSelectedIdeVersion.Valid(selected = asObject()["selected"]!!.parse_SelectedIdeVersion(context), resolved = asObject()["resolved"]!!.parse_IdeVersionDetails(context))
    else -> throw IllegalStateException("Class name is ${if (simpleName == null) "not found" else "not recognized"}")
  }
}

/**
 * After className, Valid writes the resolved details and the selected version as nested objects in
 * alphabetical order, and Missing writes only the selected version.
 */
fun VerifiedSelectedIdeVersion.jsonify_VerifiedSelectedIdeVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  val jsonBuilder = __builder
  jsonBuilder.put("className", this::class.simpleName!!)
  when (this) {
    is VerifiedSelectedIdeVersion.Valid -> {
      jsonBuilder.putContext("resolved").let { ctx ->
        val objNode = ctx.factory.objectNode()
        this.resolved?.jsonify_IdeVersionDetails(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), __registry)
        ctx.nodeSetter(objNode)
      }
      jsonBuilder.putContext("selected").let { ctx ->
        val objNode = ctx.factory.objectNode()
        this.selected?.jsonify_SelectedIdeVersion(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), __registry)
        ctx.nodeSetter(objNode)
      }
    }
    is VerifiedSelectedIdeVersion.Missing -> {
      jsonBuilder.putContext("selected").let { ctx ->
        val objNode = ctx.factory.objectNode()
        this.selected?.jsonify_SelectedIdeVersion(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), __registry)
        ctx.nodeSetter(objNode)
      }
    }
    is VerifiedSelectedIdeVersion.MissingDefault -> {
    }
  }
}

/**
 * The two flags are required booleans; the warning threshold and the concurrency maximum are
 * optional ints and are null when absent.
 */
fun JsonElement.parse_RdLimitsInfoDTO(context: CallContext): RdLimitsInfoDTO {
  return RdLimitsInfoDTO(computeCreditsHardCapReached = asObject()["computeCreditsHardCapReached"]!!.asValue().boolValue(), computeCreditsWarningThreshold = asObject()["computeCreditsWarningThreshold"]?.asValue()?.intValue(), maxConcurrentEnvironmentsReached = asObject()["maxConcurrentEnvironmentsReached"]!!.asValue().boolValue(), maxConcurrentEnvironments = asObject()["maxConcurrentEnvironments"]?.asValue()?.intValue())
}

/**
 * state is an enum name and message a required string.
 */
fun JsonElement.parse_WorkspaceStateWithMessage(context: CallContext): WorkspaceStateWithMessage {
  return WorkspaceStateWithMessage(state = asObject()["state"]!!.parse_RdWorkspaceState(context), message = asObject()["message"]!!.asValue().stringValue())
}

/**
 * Reads the match from its enum name with valueOf.
 */
fun JsonElement.parse_WorkspaceWorkerMatch(context: CallContext): WorkspaceWorkerMatch {
  return WorkspaceWorkerMatch.valueOf(asValue().stringValue())
}

/**
 * path, revision and repoName are all required strings.
 */
fun JsonElement.parse_CustomDevContainerCoordinates(context: CallContext): CustomDevContainerCoordinates {
  return CustomDevContainerCoordinates(path = asObject()["path"]!!.asValue().stringValue(), revision = asObject()["revision"]!!.asValue().stringValue(), repoName = asObject()["repoName"]!!.asValue().stringValue())
}

fun CustomDevContainerCoordinates.jsonify_CustomDevContainerCoordinates(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  val jsonBuilder = __builder
  jsonBuilder.put("path", path)
  jsonBuilder.put("repoName", repoName)
  jsonBuilder.put("revision", revision)
}

/**
 * key, name and currentValue are all required.
 */
fun JsonElement.parse_AvailableParamOverride(context: CallContext): AvailableParamOverride {
  return AvailableParamOverride(key = asObject()["key"]!!.asValue().stringValue(), name = asObject()["name"]!!.asValue().stringValue(), currentValue = asObject()["currentValue"]!!.asValue().stringValue())
}

fun JsonElement.parse_List_AvailableParamOverride(context: CallContext): List<AvailableParamOverride> {
  return asArray().elements().map { it.parse_AvailableParamOverride(context) }
}

fun AvailableParamOverride.jsonify_AvailableParamOverride(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  val jsonBuilder = __builder
  jsonBuilder.put("currentValue", currentValue)
  jsonBuilder.put("key", key)
  jsonBuilder.put("name", name)
}

/**
 * Writes the overrides as an array of objects, in list order.
 */
fun List<AvailableParamOverride>.jsonify_List_AvailableParamOverride(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.run {
        array {
            this@jsonify_List_AvailableParamOverride.forEach { item ->
                pushValue {
                    value {
                        item.jsonify_AvailableParamOverride(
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
 * The first eight fields are required: createdAt is a nested KDateTime object and
 * createdByJobExecutionNumber a long. ideType, ideVersion, ideBuild and devfile are optional. The
 * values are passed to the constructor by position, so the locals must follow its parameter order.
 */
fun JsonElement.parse_RdWarmupSnapshot(context: CallContext): RdWarmupSnapshot {
    val id = asObject().get("id")!!.asValue().stringValue()
    val profileId = asObject().get("profileId")!!.asValue().stringValue()
    val createdAt = asObject().get("createdAt")!!.parse_KDateTime(context)
    val createdByJobName = asObject().get("createdByJobName")!!.asValue().stringValue()
    val createdByJobLink = asObject().get("createdByJobLink")!!.asValue().stringValue()
    val createdByJobExecutionNumber =
        asObject().get("createdByJobExecutionNumber")!!.asValue().longValue()
    val branch = asObject().get("branch")!!.asValue().stringValue()
    val active = asObject().get("active")!!.asValue().boolValue()
    val ideType = asObject().get("ideType")?.let { it.parse_IdeType(context) }
    val ideVersion = asObject().get("ideVersion")?.asValue()?.stringValue()
    val ideBuild = asObject().get("ideBuild")?.asValue()?.stringValue()
    val devfile = asObject().get("devfile")?.asValue()?.stringValue()

    return RdWarmupSnapshot(
        id,
        profileId,
        createdAt,
        createdByJobName,
        createdByJobLink,
        createdByJobExecutionNumber,
        branch,
        active,
        ideType,
        ideVersion,
        ideBuild,
        devfile
    )
}

fun JsonElement.parse_List_RdWarmupSnapshot(context: CallContext): List<RdWarmupSnapshot> {
    return asArray().elements().map { it.parse_RdWarmupSnapshot(context) }
}

/**
 * Writes the single value field, the shape parse_KDateTime reads.
 */
fun KDateTime.jsonify_KDateTime(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.run {
        put("value", this@jsonify_KDateTime.value)
    }
}

/**
 * Writes keys alphabetically. createdAt always gets an object slot, while devfile, ideBuild,
 * ideType and ideVersion are left out when null.
 */
fun RdWarmupSnapshot.jsonify_RdWarmupSnapshot(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.run {
        put("active", this@jsonify_RdWarmupSnapshot.active)
        put("branch", this@jsonify_RdWarmupSnapshot.branch)
        putValue("createdAt") {
            value {
                this@jsonify_RdWarmupSnapshot.createdAt?.jsonify_KDateTime(this, __registry)
            }
        }
        put("createdByJobExecutionNumber", this@jsonify_RdWarmupSnapshot.createdByJobExecutionNumber)
        put("createdByJobLink", this@jsonify_RdWarmupSnapshot.createdByJobLink)
        put("createdByJobName", this@jsonify_RdWarmupSnapshot.createdByJobName)
        this@jsonify_RdWarmupSnapshot.devfile?.let { put("devfile", it) }
        put("id", this@jsonify_RdWarmupSnapshot.id)
        this@jsonify_RdWarmupSnapshot.ideBuild?.let { put("ideBuild", it) }
        this@jsonify_RdWarmupSnapshot.ideType?.let { putValue("ideType") { value { it.jsonify_IdeType(this, __registry) } } }
        this@jsonify_RdWarmupSnapshot.ideVersion?.let { put("ideVersion", it) }
        put("profileId", this@jsonify_RdWarmupSnapshot.profileId)

    }
}

/**
 * Writes each snapshot as an object pushed into the array, in list order.
 */
fun List<RdWarmupSnapshot>.jsonify_List_RdWarmupSnapshot(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.run {
        array {
            this@jsonify_List_RdWarmupSnapshot.forEach { item ->
                pushValue {
                    value {
                        item.jsonify_RdWarmupSnapshot(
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
 * repoName and records are both required.
 */
fun JsonElement.parse_WarmupSnapshotsInRepo(context: CallContext): WarmupSnapshotsInRepo {
    val repoName = asObject().get("repoName")!!.asValue().stringValue()
    val records = asObject().get("records")!!.parse_List_RdWarmupSnapshot(context)

    return WarmupSnapshotsInRepo(repoName, records)
}

fun JsonElement.parse_List_WarmupSnapshotsInRepo(context: CallContext): List<WarmupSnapshotsInRepo> {
    val __array = this.asArray()

    return __array.elements().map { __listItem -> __listItem.parse_WarmupSnapshotsInRepo(context) }
}

/**
 * records is written first, as an array attached to the node before it is filled, with each
 * snapshot in its own object node; repoName follows.
 */
fun WarmupSnapshotsInRepo.jsonify_WarmupSnapshotsInRepo(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val __this = this
    __builder.apply {
        if (true) {
            val arrayNode = __factory.arrayNode()
            __node.set<JsonNode>("records", arrayNode)
            __this.records.let { __propertyValue ->
                val __arrayBuilder = JsonArrayBuilderContext(arrayNode, __factory, __mapper)
                for (__arrayItem in __propertyValue) {
                    val __valueBuilder = __arrayBuilder.pushContext()
                    val objectNode = __valueBuilder.factory.objectNode()
                    val __objectBuilder = JsonBuilderContext(objectNode, __valueBuilder.factory, __valueBuilder.mapper)
                    __arrayItem.jsonify_RdWarmupSnapshot(__objectBuilder, __registry)
                    __valueBuilder.nodeSetter(objectNode)
                }
            }
            __this.repoName.let { __propertyValue -> put("repoName", __propertyValue) }
        }
    }
}

/**
 * Writes each repository group as an object into an array node, which is attached through
 * nodeSetter after the loop.
 */
fun List<WarmupSnapshotsInRepo>.jsonify_List_WarmupSnapshotsInRepo(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val __this = this
    __builder.apply {
        run {
            val arrayNode = factory.arrayNode()
            run {
                val __arrayBuilder = JsonArrayBuilderContext(arrayNode, factory, mapper)
                for (__listItem in __this) {
                    val __valueBuilder = __arrayBuilder.pushContext()
                    val objectNode = __valueBuilder.factory.objectNode()
                    val __objectBuilder = JsonBuilderContext(objectNode, __valueBuilder.factory, __valueBuilder.mapper)
                    __listItem.jsonify_WarmupSnapshotsInRepo(__objectBuilder, __registry)
                    __valueBuilder.nodeSetter(objectNode)
                }
            }
            nodeSetter(arrayNode)
        }
    }
}

/**
 * projectId is a plain string and workspaceRef a required reference.
 */
fun JsonElement.parse_PersonalWorkspaceUpdate(context: CallContext): PersonalWorkspaceUpdate {

    return this.asObject().let { __this ->
        PersonalWorkspaceUpdate(
            projectId = __this["projectId"]!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            workspaceRef = __this["workspaceRef"]!!.let { __propertyValue ->
                __propertyValue.parse_Ref_Rd_Workspace(context)
            }
        )
    }

}

/**
 * Pairs a projectId with a page of workspace references parsed by parse_Batch_Ref_Rd_Workspace.
 */
fun JsonElement.parse_PersonalWorkspacesRecordItem(context: CallContext): PersonalWorkspacesRecordItem {

    return this.asObject().let { __this ->
        PersonalWorkspacesRecordItem(
            projectId = __this["projectId"]!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            workspacesBatch = __this["workspacesBatch"]!!.let { __propertyValue ->
                __propertyValue.parse_Batch_Ref_Rd_Workspace(context)
            }
        )
    }

}

fun JsonElement.parse_List_PersonalWorkspacesRecordItem(context: CallContext): List<PersonalWorkspacesRecordItem> {
    val __array = this.asArray()

    return __array.elements().map { __listItem -> __listItem.parse_PersonalWorkspacesRecordItem(context) }
}

/**
 * items is required and is parsed element by element into record items.
 */
fun JsonElement.parse_PersonalWorkspacesInitialRecord(context: CallContext): PersonalWorkspacesInitialRecord {

    return this.asObject().let { __this ->
        PersonalWorkspacesInitialRecord(
            items = __this["items"]!!.let { __propertyValue ->
                __propertyValue.parse_List_PersonalWorkspacesRecordItem(context)
            }
        )
    }

}

/**
 * refs uses the skipping list parser, so references that come back null are dropped and the rest
 * of the record still parses.
 */
fun JsonElement.parse_PersonalWorkspacesForWidgets(context: CallContext): PersonalWorkspacesForWidgets {
    return this.asObject().let { __this ->
        PersonalWorkspacesForWidgets(
            refs = __this["refs"]!!.let { __propertyValue ->
                __propertyValue.parse_List_Ref_Rd_Workspace(context)
            }
        )
    }
}

/**
 * Nullable project reference through tryDeserializeRef; the list parser below relies on the null
 * result to skip entries.
 */
fun JsonElement.parse_RefNullable_PR_Project(context: CallContext): Ref<PR_Project>? {
    return context.registry.tryDeserializeRef(this, context, ParserFunctionsParseRefNullablePRProjectClosure)
}

fun JsonElement.parse_List_Ref_PR_Project(context: CallContext): List<Ref<PR_Project>> {
    val __array = this.asArray()

    // Refs that cannot be deserialized are skipped
    return __array.elements().mapNotNull { __listItem -> __listItem.parse_RefNullable_PR_Project(context) }
}

/**
 * Writes each project reference as its selector in an array node, which is attached through
 * nodeSetter at the end.
 */
fun List<Ref<PR_Project>>.jsonify_List_Ref_PR_Project(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val __this = this
    __builder.apply {
        run {
            val arrayNode = factory.arrayNode()
            run {
                val __arrayBuilder = JsonArrayBuilderContext(arrayNode, factory, mapper)
                for (__listItem in __this) {
                    run { __arrayBuilder.push(__listItem.selector()) }
                }
            }
            nodeSetter(arrayNode)
        }
    }
}

/**
 * All four connection fields are required strings.
 */
fun JsonElement.parse_RdGatewayConnectionInfo(context: CallContext): RdGatewayConnectionInfo {

    return this.asObject().let { __this ->
        RdGatewayConnectionInfo(
            originalLink = __this["originalLink"]!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            relayLink = __this["relayLink"]!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            relayAuthData = __this["relayAuthData"]!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            version = __this["version"]!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            }
        )
    }

}

/**
 * Writes the four connection fields in alphabetical key order.
 */
fun RdGatewayConnectionInfo.jsonify_RdGatewayConnectionInfo(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val __this = this
    __builder.apply {
        if (true) {
            __this.originalLink.let { __propertyValue -> put("originalLink", __propertyValue) }
            __this.relayAuthData.let { __propertyValue -> put("relayAuthData", __propertyValue) }
            __this.relayLink.let { __propertyValue -> put("relayLink", __propertyValue) }
            __this.version.let { __propertyValue -> put("version", __propertyValue) }
        }
    }
}

/**
 * A workspace view whose project is a plain projectId string instead of a registry reference;
 * vcsData and ideVersion are optional, and the other fields are required.
 */
fun JsonElement.parse_RdWorkspaceWithoutRefs(context: CallContext): RdWorkspaceWithoutRefs =
    RdWorkspaceWithoutRefs(
        id = run { this.asObject().get("id")!! }.asValue().stringValue(),
        ideType = run { this.asObject().get("ideType")!! }.parse_IdeType(context),
        name = run { this.asObject().get("name")!! }.asValue().stringValue(),
        state = run { this.asObject().get("state")!! }.parse_RdWorkspaceState(context),
        projectId = run { this.asObject().get("projectId")!! }.asValue().stringValue(),
        number = run { this.asObject().get("number")!! }.asValue().intValue(),
        externalId = run { this.asObject().get("externalId")!! }.asValue().stringValue(),
        vcsData = run { this.asObject().get("vcsData")?.parse_RdWorkspaceVcsData(context) },
        resources = run { this.asObject().get("resources")!! }.parse_RdWorkspaceResources(context),
        created = run { this.asObject().get("created")!! }.parse_KDateTime(context),
        updated = run { this.asObject().get("updated")!! }.parse_KDateTime(context),
        ideVersion = run { this.asObject().get("ideVersion") }?.asValue()?.stringValue(),
    )


/**
 * Writes cpus and memoryGb in addition to the three fields parse_RdWorkspaceResources reads; those
 * two extra keys are ignored when parsing.
 */
public fun RdWorkspaceResources.jsonify_RdWorkspaceResources(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.apply {
        put("cpus", this@jsonify_RdWorkspaceResources.cpus)
        put("memoryGb", this@jsonify_RdWorkspaceResources.memoryGb)
        put("memoryMb", this@jsonify_RdWorkspaceResources.memoryMb)
        put("milliCpus", this@jsonify_RdWorkspaceResources.milliCpus)
        put("volumeGb", this@jsonify_RdWorkspaceResources.volumeGb)
    }
}

/**
 * The dates, ideType and resources always get object slots. state is written as a plain enum value
 * directly inside putValue, with no value{} wrapper, because it is not an object.
 */
public fun RdWorkspaceWithoutRefs.jsonify_RdWorkspaceWithoutRefs(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.apply {
        putValue("created") {
            value {
                this@jsonify_RdWorkspaceWithoutRefs.created?.jsonify_KDateTime(this, __registry)
            }
        }
        put("externalId", this@jsonify_RdWorkspaceWithoutRefs.externalId)
        put("id", this@jsonify_RdWorkspaceWithoutRefs.id)
        putValue("ideType") {
            value {
                this@jsonify_RdWorkspaceWithoutRefs.ideType?.jsonify_IdeType(this, __registry)
            }
        }
        this@jsonify_RdWorkspaceWithoutRefs.ideVersion?.let { ideVersion -> put("ideVersion", ideVersion) }
        put("name", this@jsonify_RdWorkspaceWithoutRefs.name)
        put("number", this@jsonify_RdWorkspaceWithoutRefs.number)
        put("projectId", this@jsonify_RdWorkspaceWithoutRefs.projectId)
        putValue("resources") {
            value {
                this@jsonify_RdWorkspaceWithoutRefs.resources?.jsonify_RdWorkspaceResources(this, __registry)
            }
        }
        putValue("state") {
            this@jsonify_RdWorkspaceWithoutRefs.state?.jsonify_RdWorkspaceState(this, __registry)
        }
        putValue("updated") {
            value {
                this@jsonify_RdWorkspaceWithoutRefs.updated?.jsonify_KDateTime(this, __registry)
            }
        }
        // vcsData is optional and only written when present
        this@jsonify_RdWorkspaceWithoutRefs.vcsData?.let { vcsData ->
            putValue("vcsData") {
                value {
                    vcsData.jsonify_RdWorkspaceVcsData(this, __registry)
                }
            }
        }
    }
}

/**
 * Both lists are required, though either may be empty.
 */
public fun JsonElement.parse_DevfileParsingProblems(context: CallContext): DevfileParsingProblems =
    DevfileParsingProblems(
        errors = run { this.asObject().get("errors")!! }.parse_List_String(context),
        warnings = run { this.asObject().get("warnings")!! }.parse_List_String(context),
    )


/**
 * Writes both string arrays in list order.
 */
public fun DevfileParsingProblems.jsonify_DevfileParsingProblems(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.apply {
        putArray("errors") {
            this@jsonify_DevfileParsingProblems.errors.forEach { error ->
                push(error)
            }
        }
        putArray("warnings") {
            this@jsonify_DevfileParsingProblems.warnings.forEach { warning ->
                push(warning)
            }
        }
    }
}

// JSON parsing functions for the dev environment types: environment variables, user parameters,
// editor versions, editor configurations, parsed devfiles, variable mappings and the whole
// dev environment configuration, plus the writer for editor versions.
fun JsonElement.parse_EnvironmentVariable(context: CallContext): EnvironmentVariable {
    // name and value are required; description may be absent.
    return EnvironmentVariable(
        name = asObject().get("name")!!.asValue().stringValue(),
        value = asObject().get("value")!!.asValue().stringValue(),
        description = asObject().get("description")?.asValue()?.stringValue(),
    )
}

fun JsonElement.parse_List_EnvironmentVariable(context: CallContext): List<EnvironmentVariable> {
    return asArray().elements().map { it.parse_EnvironmentVariable(context) }
}

/**
 * name is required and description optional.
 */
fun JsonElement.parse_UserParameter(context: CallContext): UserParameter {
    return UserParameter(
        name = asObject().get("name")!!.asValue().stringValue(),
        description = asObject().get("description")?.asValue()?.stringValue(),
    )
}

fun JsonElement.parse_List_UserParameter(context: CallContext): List<UserParameter> {
    return asArray().elements().map { it.parse_UserParameter(context) }
}

/**
 * Lenient parser: a missing or unknown className returns null. SpecificVersion needs full version
 * details, LatestOfQuality a quality object, and NotFound a message string.
 */
fun JsonElement.parse_EditorVersionNullable(context: CallContext): EditorVersion? {
    return when (asObject().get("className")?.asValue()?.stringValue()) {
        "SpecificVersion" -> EditorVersion.SpecificVersion(
            versionDetails = asObject().get("versionDetails")!!.parse_IdeVersionDetails(context),
        )
        "LatestOfQuality" -> EditorVersion.LatestOfQuality(
            quality = asObject().get("quality")!!.parse_IdeVersionQuality(context),
        )
        "NotFound" -> EditorVersion.NotFound(
            message = asObject().get("message")!!.asValue().stringValue(),
        )
        null -> null
        else -> null
    }
}

/**
 * type is required. version is optional, and it is also null when its className is not recognized.
 */
fun JsonElement.parse_EditorConfiguration(context: CallContext): EditorConfiguration {
    return EditorConfiguration(
        type = asObject().get("type")!!.asValue().stringValue(),
        version = asObject().get("version")?.parse_EditorVersionNullable(context),
    )
}

/**
 * ParsedSuccessfully needs path, name, the three lists and an editor configuration, with optional
 * instanceType and projectRoot. ParsedWithErrors needs only path and the error strings.
 */
fun JsonElement.parse_ParsedDevfile(context: CallContext): ParsedDevfile {
    return when (asObject().get("className")?.asValue()?.stringValue()) {
        "ParsedSuccessfully" -> ParsedDevfile.ParsedSuccessfully(
            path = asObject().get("path")!!.asValue().stringValue(),
            name = asObject().get("name")!!.asValue().stringValue(),
            plainVariables = asObject().get("plainVariables")!!.parse_List_EnvironmentVariable(context),
            requiredUserParameters = asObject().get("requiredUserParameters")!!.parse_List_UserParameter(context),
            requiredUserSecrets = asObject().get("requiredUserSecrets")!!.parse_List_UserParameter(context),
            editorConfiguration = asObject().get("editorConfiguration")!!.parse_EditorConfiguration(context),
            instanceType = asObject().get("instanceType")?.asValue()?.stringValue(),
            projectRoot = asObject().get("projectRoot")?.asValue()?.stringValue(),
        )
        "ParsedWithErrors" -> ParsedDevfile.ParsedWithErrors(
            path = asObject().get("path")!!.asValue().stringValue(),
            errors = asObject().get("errors")!!.parse_List_String(context),
        )
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

fun JsonElement.parse_List_ParsedDevfile(context: CallContext): List<ParsedDevfile> {
    return asArray().elements().map { it.parse_ParsedDevfile(context) }
}

/**
 * All four lists are required: the available secrets and parameters are plain name strings, while
 * the previously used mappings are objects.
 */
fun JsonElement.parse_EnvironmentVariablesMapping(context: CallContext): EnvironmentVariablesMapping {
    return EnvironmentVariablesMapping(
        availableUserSecrets = asObject().get("availableUserSecrets")!!.parse_List_String(context),
        availableUserParameters = asObject().get("availableUserParameters")!!.parse_List_String(context),
        previouslyUsedParameterMappings = asObject().get("previouslyUsedParameterMappings")!!.parse_List_UserParameterMapping(context),
        previouslyUsedSecretMappings = asObject().get("previouslyUsedSecretMappings")!!.parse_List_UserSecretMapping(context),
    )
}

/**
 * parsedFiles holds each devfile result, successful or not, in array order.
 */
fun JsonElement.parse_DevEnvironmentConfiguration(context: CallContext): DevEnvironmentConfiguration {
    return DevEnvironmentConfiguration(
        parsedFiles = asObject().get("parsedFiles")!!.parse_List_ParsedDevfile(context),
        variablesMapping = asObject().get("variablesMapping")!!.parse_EnvironmentVariablesMapping(context),
        branch = asObject().get("branch")!!.asValue().stringValue(),
        repoName = asObject().get("repoName")!!.asValue().stringValue(),
    )
}

/**
 * Writes className and the subtype fields; versionDetails and quality are nested objects.
 */
fun EditorVersion.jsonify_EditorVersion(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is EditorVersion.SpecificVersion -> {
            __builder.putContext("versionDetails").value {
                versionDetails?.jsonify_IdeVersionDetails(this, __registry)
            }
        }
        is EditorVersion.LatestOfQuality -> {
            __builder.putContext("quality").value {
                quality?.jsonify_IdeVersionQuality(this, __registry)
            }
        }
        is EditorVersion.NotFound -> {
            __builder.put("message", message)
        }
    }
}

/**
 * version is written only when present, so a null version and an unknown className both read back
 * as null.
 */
fun EditorConfiguration.jsonify_EditorConfiguration(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        _builder.put("type", __instance.type)
        __instance.version?.let { version ->
            _builder.putValue("version") {
                value {
                    version.jsonify_EditorVersion(this, __registry)
                }
            }
        }
    }
}

/**
 * description is left out when null.
 */
fun EnvironmentVariable.jsonify_EnvironmentVariable(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        __instance.description?.let { description ->
            _builder.put("description", description)
        }
        _builder.put("name", __instance.name)
        _builder.put("value", __instance.value)
    }
}

fun UserParameter.jsonify_UserParameter(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        __instance.description?.let { description ->
            _builder.put("description", description)
        }
        _builder.put("name", __instance.name)
    }
}

/**
 * Writes the devfile result with className first; each subtype's branch then writes its own keys
 * in alphabetical order.
 */
fun ParsedDevfile.jsonify_ParsedDevfile(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val __instance = this
    run {
        val _builder = __builder
        _builder.put("className", __instance::class.simpleName!!)

        when (__instance) {
            is ParsedDevfile.ParsedSuccessfully -> {
                run {
                    // The object is always written, even when there is no editor configuration.
                    _builder.putValue("editorConfiguration") {
                        value {
                            __instance.editorConfiguration?.jsonify_EditorConfiguration(this, __registry)
                        }
                    }
                    __instance.instanceType?.let { instanceType ->
                        _builder.put("instanceType", instanceType)
                    }
                    _builder.put("name", __instance.name)
                    _builder.put("path", __instance.path)
                    _builder.putArray("plainVariables") {
                        for (elementValue in __instance.plainVariables) {
                            pushValue {
                                value {
                                    elementValue.jsonify_EnvironmentVariable(this, __registry)
                                }
                            }
                        }
                    }
                    __instance.projectRoot?.let { projectRoot ->
                        _builder.put("projectRoot", projectRoot)
                    }
                    _builder.putArray("requiredUserParameters") {
                        for (elementValue in __instance.requiredUserParameters) {
                            pushValue {
                                value {
                                    elementValue.jsonify_UserParameter(this, __registry)
                                }
                            }
                        }
                    }
                    _builder.putArray("requiredUserSecrets") {
                        for (elementValue in __instance.requiredUserSecrets) {
                            pushValue {
                                value {
                                    elementValue.jsonify_UserParameter(this, __registry)
                                }
                            }
                        }
                    }
                }
            }
            is ParsedDevfile.ParsedWithErrors -> {
                run {
                    _builder.putArray("errors") {
                        for (elementValue in __instance.errors) {
                            push(elementValue)
                        }
                    }
                    _builder.put("path", __instance.path)
                }
            }
        }
    }
}

/**
 * Writes the four arrays straight into the builder's node. The two name lists hold plain strings,
 * and the two mapping lists hold one object per mapping, each built in its own value context.
 */
fun EnvironmentVariablesMapping.jsonify_EnvironmentVariablesMapping(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("availableUserParameters", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        availableUserParameters.forEach { __arrayBuilder.push(it) }
    }
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("availableUserSecrets", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        availableUserSecrets.forEach { __arrayBuilder.push(it) }
    }
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("previouslyUsedParameterMappings", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        previouslyUsedParameterMappings.forEach {
            val __valueContext = __arrayBuilder.pushContext()
            val __objectNode = __valueContext.factory.objectNode()
            val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
            it.jsonify_UserParameterMapping(__objectContext, __registry)
            __valueContext.nodeSetter(__objectNode)
        }
    }
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("previouslyUsedSecretMappings", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        previouslyUsedSecretMappings.forEach {
            val __valueContext = __arrayBuilder.pushContext()
            val __objectNode = __valueContext.factory.objectNode()
            val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
            it.jsonify_UserSecretMapping(__objectContext, __registry)
            __valueContext.nodeSetter(__objectNode)
        }
    }
}

/**
 * Writes branch, the parsedFiles array, repoName and the variablesMapping object; variablesMapping
 * always gets an object slot.
 */
fun DevEnvironmentConfiguration.jsonify_DevEnvironmentConfiguration(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("branch", branch)
    run {
        val __nodeSetter = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("parsedFiles", __nodeSetter)
        val __arrayBuilder = JsonArrayBuilderContext(__nodeSetter, __builder.__factory, __builder.__mapper)
        parsedFiles.forEach {
            val __valueContext = __arrayBuilder.pushContext()
            val __objectNode = __valueContext.factory.objectNode()
            val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
            it.jsonify_ParsedDevfile(__objectContext, __registry)
            __valueContext.nodeSetter(__objectNode)
        }
    }
    __builder.put("repoName", repoName)
    run {
        val __valueContext = __builder.putContext("variablesMapping")
        val __objectNode = __valueContext.factory.objectNode()
        val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
        variablesMapping?.let {
            it.jsonify_EnvironmentVariablesMapping(__objectContext, __registry)
        }
        __valueContext.nodeSetter(__objectNode)
    }
}

/**
 * Writes the health state as its enum constant name.
 */
fun RdHealthState.jsonify_RdHealthState(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * Writes health keys alphabetically. code and temporaryId appear only when non-null, healthState
 * is an enum value in its own context, and updated is a nested KDateTime object.
 */
fun RdHealth.jsonify_RdHealth(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("archived", archived)
    __builder.put("arenaId", arenaId)
    code?.let {
        __builder.put("code", it)
    }
    run {
        val __valueContext = __builder.putContext("healthState")
        healthState?.let {
            it.jsonify_RdHealthState(__valueContext, __registry)
        }
    }
    __builder.put("id", id)
    __builder.put("projectId", projectId)
    temporaryId?.let {
        __builder.put("temporaryId", it)
    }
    run {
        val __valueContext = __builder.putContext("updated")
        val __objectNode = __valueContext.factory.objectNode()
        val __objectContext = JsonBuilderContext(__objectNode, __valueContext.factory, __valueContext.mapper)
        updated?.let {
            it.jsonify_KDateTime(__objectContext, __registry)
        }
        __valueContext.nodeSetter(__objectNode)
    }
}

/**
 * message is always written, and state goes into a value slot as its enum name.
 */
fun WorkspaceStateWithMessage.jsonify_WorkspaceStateWithMessage(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("message", message)
    with(__builder) {
        "state".putValue {
            val st = this@jsonify_WorkspaceStateWithMessage.state
            if (st != null) st.jsonify_RdWorkspaceState(this, __registry)
        }
    }
}

/**
 * Writes items as an array of record objects, in list order.
 */
fun WorkspacesInProjectInitialRecord.jsonify_WorkspacesInProjectInitialRecord(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    with(__builder) {
        "items".putArray {
            for (obj in this@jsonify_WorkspacesInProjectInitialRecord.items) {
                pushValue {
                    value {
                        obj.jsonify_WorkspacesInProjectRecordItem(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * repositoryId is left out when null; workspacesBatch is an object slot that holds the batch.
 */
fun WorkspacesInProjectRecordItem.jsonify_WorkspacesInProjectRecordItem(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val repositoryId = this.repositoryId
    if (repositoryId != null) {
        __builder.put("repositoryId", repositoryId)
    }
    with(__builder) {
        "workspacesBatch".putValue {
            value {
                val inner = this@jsonify_WorkspacesInProjectRecordItem.workspacesBatch
                if (inner != null) {
                    inner.jsonify_Batch_Ref_Rd_Workspace(this, __registry)
                }
            }
        }
    }
}

/**
 * workspaceRef is written as the reference's selector.
 */
fun WorkspaceInProjectUpdate.jsonify_WorkspaceInProjectUpdate(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val repositoryId = this.repositoryId
    if (repositoryId != null) {
        __builder.put("repositoryId", repositoryId)
    }
    __builder.put("workspaceRef", workspaceRef?.selector())
}

/**
 * branch and the workspace reference's selector are both written.
 */
fun RunningWorkspacesInRepositoryInitialRecord.jsonify_RunningWorkspacesInRepositoryInitialRecord(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("branch", branch)
    __builder.put("workspaceRef", workspaceRef?.selector())
}

/**
 * workspaceRef is written only when non-null, matching the optional read in
 * parse_RunningWorkspacesInRepositoryUpdate.
 */
fun RunningWorkspacesInRepositoryUpdate.jsonify_RunningWorkspacesInRepositoryUpdate(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("branch", branch)
    val workspaceRef = this.workspaceRef
    if (workspaceRef != null) {
        __builder.put("workspaceRef", workspaceRef.selector())
    }
}

/**
 * All six fields are required; temporaryId is not read.
 */
fun JsonElement.parse_UserDevEnvPlainParameterRecord(context: CallContext): UserDevEnvPlainParameterRecord {
    val id = asObject()["id"]!!.asValue().stringValue()
    val userId = asObject()["userId"]!!.asValue().stringValue()
    val key = asObject()["key"]!!.asValue().stringValue()
    val value = asObject()["value"]!!.asValue().stringValue()
    val archived = asObject()["archived"]!!.asValue().boolValue()
    val arenaId = asObject()["arenaId"]!!.asValue().stringValue()
    return UserDevEnvPlainParameterRecord(id, userId, key, value, archived, arenaId)
}

/**
 * temporaryId is written only when non-null.
 */
fun UserDevEnvPlainParameterRecord.jsonify_UserDevEnvPlainParameterRecord(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("archived", archived)
    __builder.put("arenaId", arenaId)
    __builder.put("id", id)
    val temporaryId = this.temporaryId
    if (temporaryId != null) {
        __builder.put("temporaryId", temporaryId)
    }
    __builder.put("value", value)
    __builder.put("key", key)
    __builder.put("userId", userId)
}

/**
 * Secret records carry no value field; only the key and its metadata are read.
 */
fun JsonElement.parse_UserDevEnvSecretParameterRecord(context: CallContext): UserDevEnvSecretParameterRecord {
    val id = asObject()["id"]!!.asValue().stringValue()
    val userId = asObject()["userId"]!!.asValue().stringValue()
    val key = asObject()["key"]!!.asValue().stringValue()
    val archived = asObject()["archived"]!!.asValue().boolValue()
    val arenaId = asObject()["arenaId"]!!.asValue().stringValue()
    return UserDevEnvSecretParameterRecord(id, userId, key, archived, arenaId)
}

fun UserDevEnvSecretParameterRecord.jsonify_UserDevEnvSecretParameterRecord(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("archived", archived)
    __builder.put("arenaId", arenaId)
    __builder.put("id", id)
    val temporaryId = this.temporaryId
    if (temporaryId != null) {
        __builder.put("temporaryId", temporaryId)
    }
    __builder.put("key", key)
    __builder.put("userId", userId)
}

/**
 * id, workspaceId, name and unreadMessages are required; oneToOneOfficer is optional.
 */
internal fun JsonElement.parse_RdWsChannelInfo(context: CallContext): RdWsChannelInfo {
    val _id_ = asObject()["id"]!!.asValue().stringValue()
    val _workspaceId_ = asObject()["workspaceId"]!!.asValue().stringValue()
    val _name_ = asObject()["name"]!!.asValue().stringValue()
    val _unreadMessages_ = asObject()["unreadMessages"]!!.asValue().intValue()
    val _oneToOneOfficer_ = asObject()["oneToOneOfficer"]?.let { it.asValue().stringValue() }
    return RdWsChannelInfo(_id_, _workspaceId_, _name_, _unreadMessages_, _oneToOneOfficer_)
}

/**
 * Writes keys in field order rather than alphabetically; oneToOneOfficer is left out when null.
 */
internal fun RdWsChannelInfo.jsonify_RdWsChannelInfo(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", id)
    builder.put("workspaceId", workspaceId)
    builder.put("name", name)
    builder.put("unreadMessages", unreadMessages)
    oneToOneOfficer?.let { builder.put("oneToOneOfficer", it) }
}

/**
 * block is read with int64Value, while blockSize is an int.
 */
internal fun JsonElement.parse_RdWsChannelsInfosResponse(context: CallContext): RdWsChannelsInfosResponse {
    val _channels_ = asObject()["channels"]!!.asArray().elements().map { it.parse_RdWsChannelInfo(context) }
    val _block_ = asObject()["block"]!!.asValue().int64Value()
    val _blockSize_ = asObject()["blockSize"]!!.asValue().intValue()
    return RdWsChannelsInfosResponse(_channels_, _block_, _blockSize_)
}

/**
 * Writes channels as an array of objects, then block and blockSize.
 */
internal fun RdWsChannelsInfosResponse.jsonify_RdWsChannelsInfosResponse(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("channels") {
        for (e in channels) {
            push { e.jsonify_RdWsChannelInfo(this, registry) }
        }
    }
    builder.put("block", block)
    builder.put("blockSize", blockSize)
}

/**
 * The two jump markers share one shape, so this parser serves both jumpBefore and jumpAfter;
 * isThread is optional.
 */
internal fun JsonElement.parse_RdWsParticipantsInfosResponse_JumpAfter(context: CallContext): RdWsParticipantsInfosResponse.JumpAfter {
    val _block_ = asObject()["block"]!!.asValue().int64Value()
    val _channelId_ = asObject()["channelId"]!!.asValue().stringValue()
    val _timelineItemRecordId_ = asObject()["timelineItemRecordId"]!!.asValue().stringValue()
    val _isThread_ = asObject()["isThread"]?.let { it.asValue().boolValue() }
    return RdWsParticipantsInfosResponse.JumpAfter(_block_, _channelId_, _timelineItemRecordId_, _isThread_)
}

internal fun RdWsParticipantsInfosResponse.JumpAfter.jsonify_RdWsParticipantsInfosResponse_JumpAfter(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("block", block)
    builder.put("channelId", channelId)
    builder.put("timelineItemRecordId", timelineItemRecordId)
    isThread?.let { builder.put("isThread", it) }
}

/**
 * participants is required; end, jumpBefore and jumpAfter are optional.
 */
internal fun JsonElement.parse_RdWsParticipantsInfosResponse(context: CallContext): RdWsParticipantsInfosResponse {
    val _participants_ = asObject()["participants"]!!.asArray().elements().map { it.parse_RdWsTimelineParticipantWithBlock(context) }
    val _end_ = asObject()["end"]?.let { it.asValue().boolValue() }
    val _jumpBefore_ = asObject()["jumpBefore"]?.let { it.parse_RdWsParticipantsInfosResponse_JumpAfter(context) }
    val _jumpAfter_ = asObject()["jumpAfter"]?.let { it.parse_RdWsParticipantsInfosResponse_JumpAfter(context) }
    return RdWsParticipantsInfosResponse(_participants_, _end_, _jumpBefore_, _jumpAfter_)
}

/**
 * Both jump markers are written with the JumpAfter writer because they share its shape, and each
 * is left out when null.
 */
internal fun RdWsParticipantsInfosResponse.jsonify_RdWsParticipantsInfosResponse(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("participants") {
        for (e in participants) {
            push { e.jsonify_RdWsTimelineParticipantWithBlock(this, registry) }
        }
    }
    end?.let { builder.put("end", it) }
    jumpBefore?.let { v ->
        builder.putValue("jumpBefore") { value { v.jsonify_RdWsParticipantsInfosResponse_JumpAfter(this, registry) } }
    }
    jumpAfter?.let { v ->
        builder.putValue("jumpAfter") { value { v.jsonify_RdWsParticipantsInfosResponse_JumpAfter(this, registry) } }
    }
}

/**
 * permissions are enum names converted with M2ChannelPermission.valueOf, so an unknown name throws
 * IllegalArgumentException. channelTypes are parsed element by element. adminInAdHocs and
 * channelIdsWithoutPermission are optional.
 */
internal fun JsonElement.parse_RdWsTimelineParticipantWithBlock(context: CallContext): RdWsTimelineParticipantWithBlock {
    val _id_ = asObject()["id"]!!.asValue().stringValue()
    val _block_ = asObject()["block"]!!.asValue().int64Value()
    val _tpart_ = asObject()["tpart"]!!.asValue().stringValue()
    val _permissions_ = asObject()["permissions"]!!.asArray().elements().map { M2ChannelPermission.valueOf(it.asValue().stringValue()) }
    val _joined_ = asObject()["joined"]!!.asValue().boolValue()
    val _channelTypes_ = asObject()["channelTypes"]!!.asArray().elements().map { it.parse_RdWsTimelineChannelType(context) }
    val _adminInAdHocs_ = asObject()["adminInAdHocs"]?.let { it.asValue().boolValue() }
    val _channelIdsWithoutPermission_ = asObject()["channelIdsWithoutPermission"]?.let { it.asArray().elements().map { it.asValue().stringValue() } }
    return RdWsTimelineParticipantWithBlock(_id_, _block_, _tpart_, _permissions_, _joined_, _channelTypes_, _adminInAdHocs_, _channelIdsWithoutPermission_)
}

/**
 * permissions are written as enum names so that valueOf can read them back;
 * channelIdsWithoutPermission is written as an array only when it is non-null.
 */
internal fun RdWsTimelineParticipantWithBlock.jsonify_RdWsTimelineParticipantWithBlock(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", id)
    builder.put("block", block)
    builder.put("tpart", tpart)
    builder.putArray("permissions") {
        for (e in permissions) {
            push(e.name)
        }
    }
    builder.put("joined", joined)
    builder.putArray("channelTypes") {
        for (e in channelTypes) {
            push { e.jsonify_RdWsTimelineChannelType(this, registry) }
        }
    }
    adminInAdHocs?.let { builder.put("adminInAdHocs", it) }
    channelIdsWithoutPermission?.let { v ->
        builder.putArray("channelIdsWithoutPermission") {
            for (e in v) {
                push(e)
            }
        }
    }
}

/**
 * Reads the filter from its enum name with valueOf.
 */
fun JsonElement.parse_NotificationFilter(context: CallContext): NotificationFilter {
    return NotificationFilter.valueOf(asValue().stringValue())
}

/**
 * Reads the email notification type from its enum name with valueOf.
 */
fun JsonElement.parse_M2EmailNotificationType(context: CallContext): M2EmailNotificationType {
    return M2EmailNotificationType.valueOf(asValue().stringValue())
}

/**
 * filter, push and email are required; subscribed and threadsSubscribed are optional booleans.
 */
fun JsonElement.parse_ChannelSpecificDefaults(context: CallContext): ChannelSpecificDefaults {
    return ChannelSpecificDefaults(
        subscribed = asObject().get("subscribed")?.let { it.asValue().boolValue() },
        filter = asObject().get("filter")!!.let { it.parse_NotificationFilter(context) },
        push = asObject().get("push")!!.let { it.asValue().boolValue() },
        email = asObject().get("email")!!.let { it.parse_M2EmailNotificationType(context) },
        threadsSubscribed = asObject().get("threadsSubscribed")?.let { it.asValue().boolValue() },
    )
}

/**
 * All three fields are required. The canHavePinnedMessages, canHaveThreads and
 * showInContactListByDefault keys written by jsonify_M2ChannelRdWsTimelineInfo are not read here.
 */
fun JsonElement.parse_M2ChannelRdWsTimelineInfo(context: CallContext): M2ChannelRdWsTimelineInfo {
    return M2ChannelRdWsTimelineInfo(
        notificationDefaults = asObject().get("notificationDefaults")!!.let { it.parse_ChannelSpecificDefaults(context) },
        workspaceId = asObject().get("workspaceId")!!.let { it.asValue().stringValue() },
        workspaceName = asObject().get("workspaceName")!!.let { it.asValue().stringValue() },
    )
}

fun M2EmailNotificationType.jsonify_M2EmailNotificationType(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(name) // enum
}

fun NotificationFilter.jsonify_NotificationFilter(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(name) // enum
}

/**
 * email and filter are written as enum names, each in its own value context; the two optional
 * flags are left out when null.
 */
fun ChannelSpecificDefaults.jsonify_ChannelSpecificDefaults(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.also { b ->
        val ctx = b.putContext("email")
        email.let { ctx.let { ctx -> it.let { v -> v.jsonify_M2EmailNotificationType(ctx, registry) } } }
        val ctx1 = b.putContext("filter")
        filter.let { ctx1.let { ctx -> it.let { v -> v.jsonify_NotificationFilter(ctx, registry) } } }
        b.put("push", push)
        subscribed?.let { b.put("subscribed", it) }
        threadsSubscribed?.let { b.put("threadsSubscribed", it) }
    }
}

/**
 * Writes the notification defaults as a nested object, then five scalar keys, three of which
 * parse_M2ChannelRdWsTimelineInfo does not read.
 */
fun M2ChannelRdWsTimelineInfo.jsonify_M2ChannelRdWsTimelineInfo(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.also { b ->
        // nested object is built in its own node and then handed to the value context
        val ctx = b.putContext("notificationDefaults")
        val objNode: ObjectNode = ctx.factory.objectNode()
        notificationDefaults.let { it.jsonify_ChannelSpecificDefaults(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), registry) }
        ctx.nodeSetter(objNode)
        b.put("workspaceId", workspaceId)
        b.put("workspaceName", workspaceName)
        b.put("canHavePinnedMessages", canHavePinnedMessages)
        b.put("canHaveThreads", canHaveThreads)
        b.put("showInContactListByDefault", showInContactListByDefault)
    }
}

/**
 * Reads no fields from the JSON: the channel type is built with no constructor arguments, whatever
 * the element holds.
 */
fun JsonElement.parse_RdWsTimelineChannelType(context: CallContext): RdWsTimelineChannelType {
    return RdWsTimelineChannelType(
    )
}

/**
 * Adds no keys to the builder, matching a parser that reads none.
 */
fun RdWsTimelineChannelType.jsonify_RdWsTimelineChannelType(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.also { b ->
    }
}
