package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.RdWorkspaceOwnerFilter
import circlet.rd.api.RdWorkspacePreview
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.rd.api.RunningWorkspacesInRepositoryUpdate
import circlet.rd.api.WorkspaceInProjectUpdate
import circlet.rd.api.WorkspacesInProjectInitialRecord
import circlet.rd.api.WorkspacesInProjectRecordItem

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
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
import runtime.reactive.Maybe

fun JsonElement.parse_BatchInfo(context: CallContext): BatchInfo {
    val output: BatchInfo
    output = BatchInfo(run {
        val element = asObject()["offset"]
        when {
            element == null -> null
            else -> element.asValue()?.let { it.stringValue() }
        }
    },/* offset= */run {
    // "batchSize" is required; a missing key throws a NullPointerException.
    val element = asObject()["batchSize"]!!
    element.asValue().let { it.intValue() }
    })
    return output
}

fun BatchInfo.jsonify_BatchInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val batchInfo = this
    with(__builder) {
        put("batchSize", batchInfo.batchSize)
        // "offset" is written only when non-null, matching the parser, which treats an absent key
        // as null.
        batchInfo.offset?.let { offset ->
            put("offset", offset)
        }
    }
}

fun JsonElement.parse_RdWorkspaceOwnerFilter(context: CallContext): RdWorkspaceOwnerFilter {
    // The stored string must equal an enum constant name exactly, including case; anything else
    // makes valueOf throw IllegalArgumentException.
    val enumValue = RdWorkspaceOwnerFilter.valueOf(asValue().stringValue())
    return enumValue
}

fun RdWorkspaceOwnerFilter.jsonify_RdWorkspaceOwnerFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Written by constant name, so renaming a constant changes the wire format and breaks reading
    // of values stored under the old name.
    val enumValue: String = this.name
    __builder.value(enumValue)
}

fun JsonElement.parse_List_Ref_Rd_Workspace(context: CallContext): List<Ref<Rd_Workspace>> {
    val destination0 = ArrayList<Ref<Rd_Workspace>>()
    for (element0 in asArray().elements()) {
        // Unresolved or null refs are dropped, so the returned list can be shorter than the JSON
        // array; an empty array gives an empty list.
        val mapped = element0.parse_RefNullable_Rd_Workspace(context)
        mapped?.let(destination0::add)
    }
    return destination0
}

fun JsonElement.parse_Batch_Ref_Rd_Workspace(context: CallContext): Batch<Ref<Rd_Workspace>> {
    val output: Batch<Ref<Rd_Workspace>>
    output = Batch<Ref<Rd_Workspace>>(run {
        // "next" is required even on the last page, so producers must always send it.
        val element = asObject()["next"]!!
        element.asValue().let { it.stringValue() }
    },/* next= */run {
    // "totalCount" may be absent, and the field is then null.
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

fun Batch<Ref<Rd_Workspace>>.jsonify_Batch_Ref_Rd_Workspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    val batch = this
    with(__builder) {
        // "data" is built as a raw array node so each ref can be pushed as its selector instead of
        // being serialized whole.
        val element0: ArrayNode = __factory.arrayNode()
        __node.set<JsonNode>("data", element0)
        with(JsonArrayBuilderContext(element0, __factory, __mapper)) {
            for (ref in batch.data) {
                push(ref.selector())
            }
        }
        // "next" is always written, because the parser requires it, while "totalCount" is written
        // only when present.
        put("next", batch.next)
        batch.totalCount?.let { totalCount ->
            put("totalCount", totalCount)
        }
    }
}

fun JsonElement.parse_WorkspaceInProjectUpdate(context: CallContext): WorkspaceInProjectUpdate {
    val output: WorkspaceInProjectUpdate
    output = WorkspaceInProjectUpdate(run {
        // "repositoryId" is optional; a missing key gives null.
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
    // Unlike the workspace ref list, items here are never dropped; one malformed item fails the
    // whole list.
    return asArray().elements().map { element0 ->
        element0.parse_WorkspacesInProjectRecordItem(context)
    }
}

fun JsonElement.parse_WorkspacesInProjectInitialRecord(context: CallContext): WorkspacesInProjectInitialRecord {
    val output: WorkspacesInProjectInitialRecord
    output = WorkspacesInProjectInitialRecord(run {
        val element: JsonElement = asObject()["items"]!!
        element.parse_List_WorkspacesInProjectRecordItem(context)
    })/* items= */
    return output
}

fun JsonElement.parse_RunningWorkspacesInRepositoryUpdate(context: CallContext): RunningWorkspacesInRepositoryUpdate {
    val output: RunningWorkspacesInRepositoryUpdate
    output = RunningWorkspacesInRepositoryUpdate(run {
        // "branch" is required; a missing key throws a NullPointerException.
        val element = asObject()["branch"]!!
        element.asValue().let { it.stringValue() }
    },/* branch= */run {
    // A missing "workspaceRef" key and one that parses to null both give null here, whereas the
    // initial record below requires the key.
    asObject()["workspaceRef"]?.parse_RefNullable_Rd_Workspace(context)
    })/* workspaceRef= */
    return output
}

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

fun JsonElement.parse_Maybe_Ref_Rd_Workspace(context: CallContext): Maybe<Ref<Rd_Workspace>> {
    fun JsonElement.mt__Maybe_Ref_Rd_WorkspaceNone(context: CallContext): Maybe<Ref<Rd_Workspace>> {
        val output: Maybe<Ref<Rd_Workspace>>
        // "None" carries no payload, so the rest of the object is ignored.
        output = Maybe.None
        return output
    }

    fun JsonElement.mt__Maybe_Ref_Rd_WorkspaceJust(context: CallContext): Maybe.Just<Ref<Rd_Workspace>> {
        val output: Maybe.Just<Ref<Rd_Workspace>>
        output = Maybe.Just<Ref<Rd_Workspace>>(run {
            // A "Just" must carry "value"; a missing key throws a NullPointerException instead of
            // falling back to None.
            val element = asObject()["value"]!!
            element.parse_Ref_Rd_Workspace(context)
        })/* value= */
        return output
    }

    // The variant is chosen by the "className" discriminator; a missing key, or one whose value is
    // not a plain value, ends up as null and is reported separately from an unknown name.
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
    // "vcsData" is optional: an absent key yields null instead of failing like the required fields
    // above.
    asObject()["vcsData"]?.parse_RdWorkspaceVcsData(context)
    })/* vcsData= */
    return output
}
