package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.rd.api.RunningWorkspacesInRepositoryUpdate
import circlet.rd.api.UserDevEnvPlainParameterRecord
import circlet.rd.api.UserDevEnvSecretParameterRecord
import circlet.rd.api.WorkspaceInProjectUpdate
import circlet.rd.api.WorkspaceStateWithMessage
import circlet.rd.api.WorkspacesInProjectInitialRecord
import circlet.rd.api.WorkspacesInProjectRecordItem

import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.stringValue

fun WorkspaceStateWithMessage.jsonify_WorkspaceStateWithMessage(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("message", message)
    with(__builder) {
        "state".putValue {
            // The message is written unconditionally, but the state is serialized only when
            // non-null.
            val st = this@jsonify_WorkspaceStateWithMessage.state
            if (st != null) st.jsonify_RdWorkspaceState(this, __registry)
        }
    }
}

fun WorkspacesInProjectInitialRecord.jsonify_WorkspacesInProjectInitialRecord(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    with(__builder) {
        "items".putArray {
            // Each item is wrapped in its own value so that it becomes a nested object in the
            // array, keeping the original item order.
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

fun WorkspaceInProjectUpdate.jsonify_WorkspaceInProjectUpdate(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val repositoryId = this.repositoryId
    if (repositoryId != null) {
        __builder.put("repositoryId", repositoryId)
    }
    // Unlike the update for a running repository workspace, this writes the key even when
    // workspaceRef is null, passing null to put.
    __builder.put("workspaceRef", workspaceRef?.selector())
}

fun RunningWorkspacesInRepositoryInitialRecord.jsonify_RunningWorkspacesInRepositoryInitialRecord(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("branch", branch)
    __builder.put("workspaceRef", workspaceRef?.selector())
}

fun RunningWorkspacesInRepositoryUpdate.jsonify_RunningWorkspacesInRepositoryUpdate(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    __builder.put("branch", branch)
    // The ref is omitted when null, while the initial record for the same repository writes it
    // unconditionally.
    val workspaceRef = this.workspaceRef
    if (workspaceRef != null) {
        __builder.put("workspaceRef", workspaceRef.selector())
    }
}

/**
 * Every field is read with !!, so a JSON object missing any of these keys throws a
 * NullPointerException instead of yielding a partial record. temporaryId is written by the
 * matching jsonify but never read here, so it does not survive a round trip.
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
 * Every field is read with !!, so a missing key fails the whole parse with a NullPointerException.
 * There is no "value" field here, unlike the plain record, and temporaryId is never read back.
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
    // Written only when present, so a record without a temporaryId produces no key at all rather
    // than a null.
    val temporaryId = this.temporaryId
    if (temporaryId != null) {
        __builder.put("temporaryId", temporaryId)
    }
    __builder.put("key", key)
    __builder.put("userId", userId)
}
