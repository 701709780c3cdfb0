package circlet.rd.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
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
 * Fields read with !! are required: a missing key throws a NullPointerException and the whole
 * workspace fails to parse. Fields read with ?. are optional and become null when the key is
 * absent.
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

fun JsonElement.parse_Ref_Rd_Workspace(context: CallContext): Ref<Rd_Workspace> {
    // The registry decides how to turn the element into a reference, falling back to
    // parse_Rd_Workspace when a full object must be built.
    return context.registry.deserializeRef<Rd_Workspace>(this, context, JsonElement::parse_Rd_Workspace)
}

fun Ref<Rd_Workspace>.jsonify_Ref_Rd_Workspace(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // A reference is written only as its selector, not the full workspace; the reader resolves it
    // back through the registry.
    with(__builder) { value(this@jsonify_Ref_Rd_Workspace.selector()) }
}

fun JsonElement.parse_RefNullable_Rd_Workspace(context: CallContext): Ref<Rd_Workspace>? {
    // Unlike parse_Ref_Rd_Workspace, this may return null instead of failing when no reference can
    // be built.
    return context.registry.tryDeserializeRef<Rd_Workspace>(this, context, JsonElement::parse_Rd_Workspace)
}

/**
 * Non-integer or non-value elements fail inside intValue or asValue rather than returning a
 * default.
 */
fun JsonElement.parse_Int(context: CallContext): Int = this.asValue().intValue()

fun Int.jsonify_Int(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) { value(this@jsonify_Int) }
}

// The "className" field selects which subtype to build.
fun JsonElement.parse_ProjectIdentifier(context: CallContext): ProjectIdentifier {
    return when (this.asObject().get("className")?.asValue()?.stringValue()) {
        "Id" -> circlet.client.api.ProjectIdentifier.Id(id = this.asObject().get("id")!!.asValue().stringValue())
        "Key" -> circlet.client.api.ProjectIdentifier.Key(key = this.asObject().get("key")!!.asValue().stringValue())
        // A missing discriminator and an unknown one fail separately, so a payload from a newer
        // subtype is reported as unrecognized rather than absent.
        null -> error("Class name is not found")
        else -> error("Class name is not recognized")
    }
}

fun circlet.client.api.ProjectIdentifier.jsonify_ProjectIdentifier(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.apply {
        // The simple class name becomes the "className" discriminator, so it must match the
        // "Id"/"Key" cases in parse_ProjectIdentifier; renaming a subclass breaks round-tripping.
        put("className",this@jsonify_ProjectIdentifier::class.simpleName!!)
        when (val subClass = this@jsonify_ProjectIdentifier) {
            is circlet.client.api.ProjectIdentifier.Id -> put("id", subClass.id)
            is circlet.client.api.ProjectIdentifier.Key -> put("key", subClass.key)
        }
    }
}

/**
 * Element order is kept as in the array and duplicates are not removed; an empty array gives an
 * empty collection.
 */
fun JsonElement.parse_Collection_RdWorkspaceState(context: CallContext): Collection<RdWorkspaceState> = this.asArray().elements().map { it.parse_RdWorkspaceState(context) }

fun RdWorkspaceState.jsonify_RdWorkspaceState(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // States are written by enum name, so renaming a constant changes the wire format and breaks
    // parsing of previously stored values.
    __builder.value(name)
}

fun Collection<RdWorkspaceState>.jsonify_Collection_RdWorkspaceState(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        array {
            this@jsonify_Collection_RdWorkspaceState.forEach {
                // Each state is pushed as its own array element, mirroring
                // parse_Collection_RdWorkspaceState.
                pushValue { it.jsonify_RdWorkspaceState(this, __registry) }
            }
        }
    }
}
