package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.AvailableParamOverride
import circlet.rd.api.RdWarmupSnapshot
import circlet.rd.api.WarmupSnapshotsInRepo
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Each list item is wrapped in its own value context so the element writer can emit a nested
 * object; an empty list yields [].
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

fun JsonElement.parse_RdWarmupSnapshot(context: CallContext): RdWarmupSnapshot {
    // Every field read with !! is required; a missing key throws a NullPointerException and aborts
    // the whole parse, including any enclosing list.
    val id = asObject().get("id")!!.asValue().stringValue()
    val profileId = asObject().get("profileId")!!.asValue().stringValue()
    // createdAt is required here and parsed through parse_KDateTime, but jsonify_KDateTime writes
    // it as an object with a single "value" field, so that function must read the same shape.
    val createdAt = asObject().get("createdAt")!!.parse_KDateTime(context)
    val createdByJobName = asObject().get("createdByJobName")!!.asValue().stringValue()
    val createdByJobLink = asObject().get("createdByJobLink")!!.asValue().stringValue()
    val createdByJobExecutionNumber =
        asObject().get("createdByJobExecutionNumber")!!.asValue().longValue()
    val branch = asObject().get("branch")!!.asValue().stringValue()
    val active = asObject().get("active")!!.asValue().boolValue()
    // The four IDE and devfile fields are optional: a missing key yields null instead of throwing,
    // matching the writer, which omits them when null.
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
    // Elements keep their array order; an empty array gives an empty list, and one malformed
    // element fails the whole list.
    return asArray().elements().map { it.parse_RdWarmupSnapshot(context) }
}

fun KDateTime.jsonify_KDateTime(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.run {
        put("value", this@jsonify_KDateTime.value)
    }
}

fun RdWarmupSnapshot.jsonify_RdWarmupSnapshot(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.run {
        // Keys are written in alphabetical order, not constructor order; the parser looks fields
        // up by name, so order does not affect a round trip.
        put("active", this@jsonify_RdWarmupSnapshot.active)
        put("branch", this@jsonify_RdWarmupSnapshot.branch)
        putValue("createdAt") {
            value {
                // If createdAt is null, the value block writes nothing inside the "createdAt"
                // entry, while the parser still demands that key.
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

fun JsonElement.parse_WarmupSnapshotsInRepo(context: CallContext): WarmupSnapshotsInRepo {
    val repoName = asObject().get("repoName")!!.asValue().stringValue()
    // records must be present, even if empty, or parsing throws.
    val records = asObject().get("records")!!.parse_List_RdWarmupSnapshot(context)

    return WarmupSnapshotsInRepo(repoName, records)
}
