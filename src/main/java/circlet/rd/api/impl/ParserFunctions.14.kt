package circlet.rd.api.impl

import circlet.client.api.PR_Project
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.PersonalWorkspaceUpdate
import circlet.rd.api.PersonalWorkspacesForWidgets
import circlet.rd.api.PersonalWorkspacesInitialRecord
import circlet.rd.api.PersonalWorkspacesRecordItem
import circlet.rd.api.RdGatewayConnectionInfo
import circlet.rd.api.WarmupSnapshotsInRepo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

/**
 * asArray() is expected to reject a non-array element, and one failing item fails the whole list
 * because map does not skip errors.
 */
fun JsonElement.parse_List_WarmupSnapshotsInRepo(context: CallContext): List<WarmupSnapshotsInRepo> {
    val __array = this.asArray()

    return __array.elements().map { __listItem -> __listItem.parse_WarmupSnapshotsInRepo(context) }
}

fun WarmupSnapshotsInRepo.jsonify_WarmupSnapshotsInRepo(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val __this = this
    __builder.apply {
        if (true) {
            // The array node is attached to the parent before it is filled, so items pushed
            // afterwards land in the already-attached node; an empty records list still yields
            // "records": [].
            val arrayNode = __factory.arrayNode()
            __node.set("records", arrayNode)
            __this.records.let { __propertyValue ->
                val __arrayBuilder = JsonArrayBuilderContext(arrayNode, __factory, __mapper)
                for (__arrayItem in __propertyValue) {
                    val __valueBuilder = __arrayBuilder.pushContext()
                    val objectNode = __valueBuilder.factory.objectNode()
                    val __objectBuilder = JsonBuilderContext(objectNode, __valueBuilder.factory, __valueBuilder.mapper)
                    // Each record gets its own fresh object node and builder, so fields from one
                    // snapshot cannot leak into the next.
                    __arrayItem.jsonify_RdWarmupSnapshot(__objectBuilder, __registry)
                    // The node must be handed to nodeSetter after being filled; skipping it leaves
                    // the pushed array slot without a value.
                    __valueBuilder.nodeSetter(objectNode)
                }
            }
            __this.repoName.let { __propertyValue -> put("repoName", __propertyValue) }
        }
    }
}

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
            // The array is only handed to the outer builder once every item is written; an empty
            // list produces [].
            nodeSetter(arrayNode)
        }
    }
}

fun JsonElement.parse_PersonalWorkspaceUpdate(context: CallContext): PersonalWorkspaceUpdate {

    return this.asObject().let { __this ->
        PersonalWorkspaceUpdate(
            projectId = get(jsonObject = __this, field = "projectId")!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            workspaceRef = get(jsonObject = __this, field = "workspaceRef")!!.let { __propertyValue ->
                __propertyValue.parse_Ref_Rd_Workspace(context)
            }
        )
    }

}

fun JsonElement.parse_PersonalWorkspacesRecordItem(context: CallContext): PersonalWorkspacesRecordItem {

    return this.asObject().let { __this ->
        PersonalWorkspacesRecordItem(
            projectId = get(jsonObject = __this, field = "projectId")!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            workspacesBatch = get(jsonObject = __this, field = "workspacesBatch")!!.let { __propertyValue ->
                __propertyValue.parse_Batch_Ref_Rd_Workspace(context)
            }
        )
    }

}

/**
 * An empty JSON array yields an empty list; any item lacking projectId or workspacesBatch throws.
 */
fun JsonElement.parse_List_PersonalWorkspacesRecordItem(context: CallContext): List<PersonalWorkspacesRecordItem> {
    val __array = this.asArray()

    return __array.elements().map { __listItem -> __listItem.parse_PersonalWorkspacesRecordItem(context) }
}

fun JsonElement.parse_PersonalWorkspacesInitialRecord(context: CallContext): PersonalWorkspacesInitialRecord {

    return this.asObject().let { __this ->
        PersonalWorkspacesInitialRecord(
            items = get(jsonObject = __this, field = "items")!!.let { __propertyValue ->
                __propertyValue.parse_List_PersonalWorkspacesRecordItem(context)
            }
        )
    }

}

fun JsonElement.parse_PersonalWorkspacesForWidgets(context: CallContext): PersonalWorkspacesForWidgets {
    return this.asObject().let { __this ->
        PersonalWorkspacesForWidgets(
            refs = get(jsonObject = __this, field = "refs")!!.let { __propertyValue ->
                __propertyValue.parse_List_Ref_Rd_Workspace(context)
            }
        )
    }
}

fun JsonElement.parse_RefNullable_PR_Project(context: CallContext): Ref<PR_Project>? {
    // Returns null rather than throwing when the ref cannot be resolved through the registry, so
    // callers must handle a missing project.
    return context.registry.tryDeserializeRef(this, context, ParserFunctionsParseRefNullablePRProjectClosure)
}

/**
 * Unlike the other list parsers here, the result can be shorter than the JSON array, because
 * unresolvable refs are dropped instead of failing the whole parse.
 */
fun JsonElement.parse_List_Ref_PR_Project(context: CallContext): List<Ref<PR_Project>> {
    val __array = this.asArray()

    // Refs that cannot be deserialized are skipped
    return __array.elements().mapNotNull { __listItem -> __listItem.parse_RefNullable_PR_Project(context) }
}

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
                    // Each ref is written as its selector value alone, not as a nested object, so
                    // parse_RefNullable_PR_Project must accept that same shape on the way back.
                    run { __arrayBuilder.push(__listItem.selector()) }
                }
            }
            nodeSetter(arrayNode)
        }
    }
}

/**
 * All four fields are required strings, and the key names must match those written by
 * jsonify_RdGatewayConnectionInfo or round-tripping fails.
 */
fun JsonElement.parse_RdGatewayConnectionInfo(context: CallContext): RdGatewayConnectionInfo {

    return this.asObject().let { __this ->
        RdGatewayConnectionInfo(
            originalLink = get(jsonObject = __this, field = "originalLink")!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            relayLink = get(jsonObject = __this, field = "relayLink")!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            relayAuthData = get(jsonObject = __this, field = "relayAuthData")!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            },
            version = get(jsonObject = __this, field = "version")!!.let { __propertyValue ->
                __propertyValue.asValue().stringValue()
            }
        )
    }

}

fun RdGatewayConnectionInfo.jsonify_RdGatewayConnectionInfo(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    val __this = this
    __builder.apply {
        if (true) {
            // Keys are emitted in a different order from the parser's reads; this is harmless
            // because fields are looked up by name, not position.
            __this.originalLink.let { __propertyValue -> put("originalLink", __propertyValue) }
            __this.relayAuthData.let { __propertyValue -> put("relayAuthData", __propertyValue) }
            __this.relayLink.let { __propertyValue -> put("relayLink", __propertyValue) }
            __this.version.let { __propertyValue -> put("version", __propertyValue) }
        }
    }
}
