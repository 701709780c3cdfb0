package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.RdWorkspaceResources
import circlet.rd.api.RdWorkspaceWithoutRefs
import circlet.rd.api.devconfig.DevfileParsingProblems
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

/**
 * Every field but vcsData and ideVersion is required: a missing key fails the !! with a
 * NullPointerException instead of yielding a default, and a wrong JSON shape fails in asObject or
 * asValue.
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
 * All five sizing fields are always written; memoryGb and memoryMb are both stored, and so are
 * cpus and milliCpus.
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
 * Keys are written in alphabetical order. Each field parsed above has a key here, so the output of
 * this function can be read back by parse_RdWorkspaceWithoutRefs.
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
        // ideVersion is left out entirely when null, which matches the optional read on the parse
        // side.
        this@jsonify_RdWorkspaceWithoutRefs.ideVersion?.let { ideVersion -> put("ideVersion", ideVersion) }
        put("name", this@jsonify_RdWorkspaceWithoutRefs.name)
        put("number", this@jsonify_RdWorkspaceWithoutRefs.number)
        put("projectId", this@jsonify_RdWorkspaceWithoutRefs.projectId)
        putValue("resources") {
            value {
                this@jsonify_RdWorkspaceWithoutRefs.resources?.jsonify_RdWorkspaceResources(this, __registry)
            }
        }
        // Unlike the other nested fields, state is written directly into putValue without a value
        // wrapper, so jsonify_RdWorkspaceState builds the value itself.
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
 * Both lists are required keys; an empty problem set must still carry empty "errors" and
 * "warnings" arrays.
 */
public fun JsonElement.parse_DevfileParsingProblems(context: CallContext): DevfileParsingProblems =
    DevfileParsingProblems(
        errors = run { this.asObject().get("errors")!! }.parse_List_String(context),
        warnings = run { this.asObject().get("warnings")!! }.parse_List_String(context),
    )


/**
 * Each array keeps list order and writes one string element per entry, so an empty list gives [].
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
