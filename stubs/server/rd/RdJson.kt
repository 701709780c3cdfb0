package server.rd

import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.impl.jsonify_Batch_Ref_Rd_Workspace
import circlet.rd.api.impl.jsonify_RdHealth
import circlet.rd.api.impl.jsonify_Rd_Workspace
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonValueBuilderContext
import runtime.json.asValue
import runtime.json.get
import runtime.json.jsonElement
import runtime.json.jsonObjectNode
import runtime.json.jsonValueText
import runtime.json.stringValue
import server.Store

// Writing replies. The rd codecs write a ref as its selector, which the client would have to
// fetch; the client has no reader for these records by class name, so the stand-in sends every
// record inline with the ref ("className" plus its fields), which the client reads with the ref's
// own record parser.

internal fun JsonObject.string(key: String): String = this[key]!!.asValue().stringValue()

internal fun jsonValue(worker: JsonValueBuilderContext.() -> Unit): JsonElement = jsonElement(jsonValueText(worker))

/**
 * A workspace ref with the workspace and the records it refers to.
 */
internal fun JsonBuilderContext.writeWorkspace(row: RdWorkspaceRow, store: Store, registry: ExtendableSerializationRegistry) {
    put("className", Rd_Workspace::class.simpleName)
    row.workspace.jsonify_Rd_Workspace(this, registry)
    put("project", store.arena(PROJECTS_ARENA)[row.workspace.projectId])
    "channel".put { writeChannel(row.channel) }
    "health".put {
        put("className", row.health::class.simpleName)
        row.health.jsonify_RdHealth(this, registry)
    }
}

internal fun workspaceJson(row: RdWorkspaceRow, store: Store, registry: ExtendableSerializationRegistry): JsonObject =
    jsonObjectNode { writeWorkspace(row, store, registry) }

// The rd package only reads projects and channels, so these two are written in the shape its
// parse_PR_Project and parse_M2ChannelRecord read. A project is written only when seedRd finds the
// projects' arena without the demo project; otherwise it travels as that arena holds it.
internal fun JsonBuilderContext.writeProject(project: PR_Project) {
    put("className", PR_Project::class.simpleName)
    put("id", project.id)
    "key".put { put("key", project.key.key) }
    put("name", project.name)
    put("private", project.`private`)
    project.description?.let { put("description", it) }
    project.icon?.let { put("icon", it) }
    project.latestRepositoryActivity?.let { put("latestRepositoryActivity", it.millis) }
    put("archived", project.archived)
    put("arenaId", project.arenaId)
}

private fun JsonBuilderContext.writeChannel(channel: M2ChannelRecord) {
    put("className", M2ChannelRecord::class.simpleName)
    put("arenaId", channel.arenaId)
    put("id", channel.id)
    "contact".put {
        put("defaultName", channel.contact.defaultName)
        put("key", channel.contact.key)
    }
    put("totalMessages", channel.totalMessages)
    put("archived", channel.archived)
}

/**
 * One page of workspaces; the offset is the index to start at, next is where the page after it
 * starts.
 */
internal fun JsonBuilderContext.writeBatch(rows: List<RdWorkspaceRow>, batchInfo: BatchInfo?, store: Store, registry: ExtendableSerializationRegistry) {
    val from = batchInfo?.offset?.toIntOrNull() ?: 0
    val page = rows.drop(from).take(batchInfo?.batchSize ?: rows.size)
    val batch = Batch((from + page.size).toString(), rows.size, page.map { Ref<Rd_Workspace>(it.workspace.id, it.workspace.arenaId) })
    batch.jsonify_Batch_Ref_Rd_Workspace(this, registry)
    "data".putArray { page.forEach { row -> push { writeWorkspace(row, store, registry) } } }
}

internal fun batchJson(rows: List<RdWorkspaceRow>, batchInfo: BatchInfo?, store: Store, registry: ExtendableSerializationRegistry): JsonObject =
    jsonObjectNode { writeBatch(rows, batchInfo, store, registry) }
