package circlet.rd.api.impl

import circlet.client.api.ProjectKey
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.ParamOverride
import circlet.rd.api.RdWorkspaceSource
import circlet.rd.api.UserEnvVariablesMapping
import circlet.rd.api.devconfig.UserParameterMapping
import circlet.rd.api.devconfig.UserSecretMapping
import circlet.rd.api.ide.versions.SelectedIdeVersion
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

fun JsonElement.parse_String(context : CallContext) : String = asValue().stringValue()

fun String.jsonify_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    this.let { __builder.value(it) }
}

fun JsonElement.parse_List_String(context : CallContext) : List<String> = asArray().elements().map { it.asValue().stringValue() }

/**
 * Items are pushed in list order, so parse_List_String reads them back in the same order.
 */
fun List<String>.jsonify_List_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        this@jsonify_List_String.forEach { item ->
            item.let { push(it) }
        }
    }
}

/**
 * Reads the same single "key" field that jsonify_ProjectKey writes, so the two stay symmetric; a
 * missing "key" throws.
 */
fun JsonElement.parse_ProjectKey(context : CallContext) : ProjectKey =
ProjectKey(asObject().get("key")!!.asValue().stringValue())

fun ProjectKey.jsonify_ProjectKey(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    key.let { __builder.put("key", it) }
}

/**
 * Returns null for a missing or unknown "className", so an unrecognized subtype silently reads as
 * "no version selected". "quality" is optional for Fixed but required for LatestOfQuality.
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
    // A missing class name fails here, unlike parse_SelectedIdeVersionNullable, which returns null
    // for the same input; a source is required, a version is optional.
    null -> error("Class name is not found")
    else -> error("Class name is not recognized")
}

/**
 * Both fields are required strings; a missing one throws a NullPointerException rather than
 * defaulting.
 */
fun JsonElement.parse_ParamOverride(context : CallContext) : ParamOverride =
    ParamOverride(
        asObject().get("key")!!.asValue().stringValue(),
        asObject().get("value")!!.asValue().stringValue()
    )

/**
 * Despite the nullable return type, this never returns null; a non-array element fails in asArray,
 * and an empty array gives an empty list.
 */
fun JsonElement.parse_ListNullable_ParamOverride(context : CallContext) : List<ParamOverride>? = asArray().elements().map { it.parse_ParamOverride(context) }

fun JsonElement.parse_UserParameterMapping(context : CallContext) : UserParameterMapping =
    UserParameterMapping(
        asObject().get("parameterKey")!!.asValue().stringValue(),
        asObject().get("envVariableName")!!.asValue().stringValue()
    )

fun JsonElement.parse_List_UserParameterMapping(context : CallContext) : List<UserParameterMapping> = asArray().elements().map { it.parse_UserParameterMapping(context) }

fun JsonElement.parse_UserSecretMapping(context : CallContext) : UserSecretMapping =
    UserSecretMapping(
        asObject().get("secretKey")!!.asValue().stringValue(),
        asObject().get("envVariableName")!!.asValue().stringValue()
    )

fun JsonElement.parse_List_UserSecretMapping(context : CallContext) : List<UserSecretMapping> = asArray().elements().map { it.parse_UserSecretMapping(context) }

/**
 * Both mapping lists are required keys; an absent key throws on !!, while an empty array yields an
 * empty mapping list.
 */
fun JsonElement.parse_UserEnvVariablesMapping(context : CallContext) : UserEnvVariablesMapping =
    UserEnvVariablesMapping(
        asObject().get("parameterMappings")!!.parse_List_UserParameterMapping(context),
        asObject().get("secretMappings")!!.parse_List_UserSecretMapping(context)
    )
