package circlet.rd.api.impl

import circlet.client.api.PR_Project
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.IdeNames
import circlet.rd.api.IdeType
import circlet.rd.api.RdCreateWorkspaceRequest
import circlet.rd.api.RdWorkspaceState
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Nullable fields other than source are omitted when null; ideTypeId, instanceTypeId and
 * workspaceName are always written.
 */
fun RdCreateWorkspaceRequest.jsonify_RdCreateWorkspaceRequest(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val __this__ = this
    __this__.devfilePath?.let { __builder.put("devfilePath", it) }
    __builder.put("ideTypeId", __this__.ideTypeId)
    __this__.ideVersion?.let { v ->
        __builder.putValue("ideVersion") { value { v.jsonify_SelectedIdeVersion(this, __registry) } }
    }
    __builder.put("instanceTypeId", __this__.instanceTypeId)
    // Overrides are written in list order, one array entry each; a null list omits the key.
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
 * Throws if any of the five fields is absent, because each lookup is forced with !!;
 * usesSeparateClientProduct must be a JSON boolean.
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
 * Every field is required; "names" is parsed as a nested IdeNames object.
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
 * The state arrives as a bare JSON string; valueOf throws IllegalArgumentException unless it
 * matches a constant name exactly, including case.
 */
fun JsonElement.parse_RdWorkspaceState(context: CallContext): RdWorkspaceState = let {
    val v = asValue().stringValue()
    RdWorkspaceState.valueOf(v)
}


/**
 * "key" and "private" map to key_ and private_; description and icon may be absent, the rest are
 * required.
 */
fun JsonElement.parse_PR_Project(context: CallContext): PR_Project = let {
    val o = asObject()
    PR_Project(
          id = o["id"]!!.asValue().stringValue()
        , key_ = o["key"]!!.parse_ProjectKey(context)
        , name = o["name"]!!.asValue().stringValue()
        , private_ = o["private"]!!.asValue().boolValue()
        , description = o["description"]?.let { it.asValue()?.let { it.stringValue() } }
        , icon = o["icon"]?.let { it.asValue()?.let { it.stringValue() } }
        , latestRepositoryActivity = o["latestRepositoryActivity"]?.let {
            // When present, the value is read as a long and converted to a date-time; a
            // non-numeric value fails here.
            it.asValue()?.longValue()!!.aDateTime()
          }
        , archived = o["archived"]!!.asValue().boolValue()
        , arenaId = o["arenaId"]!!.asValue().stringValue()
    )
}


fun JsonElement.parse_Ref_PR_Project(context: CallContext): Ref<PR_Project> {
    return context.registry.deserializeRef<PR_Project>(this, context, ParserFunctionsParseRefPRProjectClosure)
}
