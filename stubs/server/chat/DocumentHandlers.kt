/*
 * Registers RPC handlers for drafts, project and personal documents and folders, and project
 * topics. Records are saved to store arenas, while a drafts table and a Placement table keyed by
 * record id hold what records lack: a parent and an owner, which is a member id for personal items
 * and "id:" or "key:" plus the project for topics. Personal calls find an item only when its
 * placement owner matches the payload's profile, and the parent "root" needs no folder. Deleting a
 * draft only flags its row, while removing a document or folder drops it from its arena and from
 * placements.
 */
package server.chat

import circlet.client.api.DR_Draft
import circlet.client.api.DR_DraftHeader
import circlet.client.api.Document
import circlet.client.api.DocumentFolder
import circlet.client.api.DocumentFolderRecord
import circlet.client.api.FolderIdentifier
import circlet.client.api.Topic
import circlet.client.api.impl.jsonify_DR_Draft
import circlet.client.api.impl.jsonify_DR_DraftHeader
import circlet.client.api.impl.jsonify_Document
import circlet.client.api.impl.jsonify_DocumentFolder
import circlet.client.api.impl.jsonify_DocumentFolderRecord
import circlet.client.api.impl.jsonify_Topic
import circlet.client.api.impl.parse_Document
import circlet.client.api.impl.parse_DocumentFolder
import circlet.client.api.impl.parse_DocumentFolderRecord
import circlet.client.api.impl.parse_FolderIdentifier
import circlet.client.api.impl.parse_ProjectIdentifier
import circlet.client.api.impl.parse_TextDocumentContent
import circlet.client.api.impl.parse_Topic
import circlet.client.api.ProjectIdentifier
import circlet.platform.api.Ref
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asObject
import runtime.json.fieldNames
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.StandInServer
import server.Store
import server.notFound
import server.people.profileOf

/**
 * A draft as the stand-in keeps it: the draft, its author and whether it is deleted.
 */
internal data class DraftRow(val draft: DR_Draft, val authorId: String, val deleted: Boolean)

/**
 * Where a document or folder lives: its parent folder and, for a member's own, the member.
 */
internal data class Placement(val parentId: String?, val ownerId: String?)

internal val Store.drafts get() = table<DraftRow>("chat.drafts")
internal val Store.placements get() = table<Placement>("chat.placements")

private fun Store.document(id: String): Document = record(DOCUMENTS_ARENA, id, ::parse_Document) ?: throw notFound("Document $id is not found")

private fun Store.folder(id: String): DocumentFolder = record(FOLDERS_ARENA, id, ::parse_DocumentFolder) ?: throw notFound("Folder $id is not found")

private fun CallBase.documentJson(document: Document): JsonObject = recordJson(document, registry, ::jsonify_Document)

private fun CallBase.folderJson(folder: DocumentFolder): JsonObject = recordJson(folder, registry, ::jsonify_DocumentFolder)

private fun Store.newDocument(title: String, parentId: String?, ownerId: String?): Document {
    val document = Document(newId("document"), title, false, DOCUMENTS_ARENA)
    save(document, ::jsonify_Document)
    placements.put(document.id, Placement(parentId, ownerId))
    return document
}

private fun Store.newFolder(name: String, parentId: String?, ownerId: String?, id: String = newId("folder")): DocumentFolder {
    val folder = DocumentFolder(id, name, null, false, FOLDERS_ARENA)
    save(folder, ::jsonify_DocumentFolder)
    placements.put(folder.id, Placement(parentId, ownerId))
    return folder
}

/**
 * A document created with a text body, whose markdown is kept as the document's draft: the DR_Draft
 * that "Documents/createDocument" answers and "Drafts/draft" reads. Every text body carries its
 * content as "docContent".
 */
private fun CallBase.newTextDocument(payload: JsonObject, title: String, parentId: String?, ownerId: String?): Document {
    val document = store.newDocument(title, parentId, ownerId)
    val markdown = payload["bodyIn"]?.asObject()?.get("docContent")?.let { parse_TextDocumentContent(it, context).toMarkdown() }
    store.drafts.put(document.id, DraftRow(DR_Draft(document.id, title, markdown), meProfile().id, false))
    return document
}

private fun CallBase.draftJson(draft: DR_Draft) = jsonObjectNode { jsonify_DR_Draft(draft, this, registry) }

private fun folderId(identifier: JsonElement, context: circlet.platform.api.CallContext): String =
    when (val folder = parse_FolderIdentifier(identifier, context)) {
        is FolderIdentifier.Id -> folder.id
    }

/**
 * The title a created document gets: the one given, or "Untitled".
 */
private fun JsonObject.title(key: String): String = stringOrNull(key)?.takeIf { it.isNotBlank() } ?: "Untitled"

internal fun StandInServer.documentHandlers() {
    draftHandlers()
    projectDocumentHandlers()
    personalDocumentHandlers()
    topicHandlers()
}

private fun StandInServer.draftHandlers() {
    fun CallBase.draftRow(id: String): DraftRow = store.drafts[id] ?: throw notFound("Draft $id is not found")

    rpc("Drafts/createDraft") { payload ->
        val draft = DR_Draft(store.newId("draft"), payload.title("title"), payload.stringOrNull("text"))
        store.drafts.put(draft.id, DraftRow(draft, meProfile().id, false))
        draftJson(draft)
    }

    rpc("Drafts/draft") { payload -> draftJson(draftRow(payload.string("id")).takeIf { !it.deleted }?.draft ?: throw notFound("Draft is deleted")) }

    // Null title or text leave them as they are.
    rpc("Drafts/updateDraft") { payload ->
        val row = draftRow(payload.string("id"))
        val draft = row.draft.copy(title = payload.stringOrNull("title") ?: row.draft.title, text = payload.stringOrNull("text") ?: row.draft.text)
        store.drafts.put(draft.id, row.copy(draft = draft))
        draftJson(draft)
    }

    rpc("Drafts/copyDraft") { payload ->
        val source = draftRow(payload.string("id")).draft
        val copy = DR_Draft(store.newId("draft"), payload.string("title"), source.text)
        store.drafts.put(copy.id, DraftRow(copy, meProfile().id, false))
        draftJson(copy)
    }

    rpc("Drafts/deleteDraft") { payload ->
        val row = draftRow(payload.string("id"))
        store.drafts.put(row.draft.id, row.copy(deleted = true))
        null
    }

    rpc("Drafts/restoreDraft") { payload ->
        val row = draftRow(payload.string("id"))
        store.drafts.put(row.draft.id, row.copy(deleted = false))
        draftJson(row.draft)
    }

    // The caller's drafts by default, and only those not deleted; newest first.
    rpc("Drafts/draftHeaders") { payload ->
        val me = meProfile().id
        val isAuthor = if (payload["isAuthor"] == null) true else payload.bool("isAuthor")
        val deleted = payload.boolOrNull("deleted") ?: false
        val query = payload.stringOrNull("query")?.lowercase()
        val rows = store.drafts.all().reversed().filter {
            (!isAuthor || it.authorId == me) && it.deleted == deleted && (query == null || it.draft.title.lowercase().contains(query))
        }
        batchJson(rows, batchInfo(payload)) { row -> push { jsonify_DR_DraftHeader(DR_DraftHeader(row.draft.id, row.draft.title), this, registry) } }
    }

    rpc("Drafts/createFolder") { payload ->
        val folder = DocumentFolderRecord(store.newId("draftFolder"), payload.string("name"), false, DRAFT_FOLDERS_ARENA)
        store.placements.put(folder.id, Placement(payload.stringOrNull("parentId"), null))
        store.save(folder, ::jsonify_DocumentFolderRecord)
    }

    rpc("Drafts/renameFolder") { payload ->
        val folder = store.record(DRAFT_FOLDERS_ARENA, payload.string("folderId"), ::parse_DocumentFolderRecord) ?: throw notFound("Folder is not found")
        store.save(folder.copy(name = payload.string("name")), ::jsonify_DocumentFolderRecord)
        null
    }
}

private fun StandInServer.projectDocumentHandlers() {
    rpc("Documents/create") { payload -> documentJson(newTextDocument(payload, payload.title("title"), null, null)) }
    rpc("Documents/createDocument") { payload -> draftJson(store.drafts[newTextDocument(payload, payload.title("title"), null, null).id]!!.draft) }
    rpc("Documents/createDocument2") { payload -> documentJson(newTextDocument(payload, payload.title("title"), payload.stringOrNull("folderTid"), null)) }
    rpc("Documents/document") { payload -> documentJson(store.document(payload.string("id"))) }

    rpc("Documents/copyDocument") { payload ->
        store.document(payload.string("id"))
        documentJson(store.newDocument(payload.string("title"), payload.stringOrNull("folderTid"), null))
    }

    // A new title, when given, comes with the move.
    rpc("Documents/moveDocument2") { payload ->
        val document = store.document(payload.string("id"))
        val moved = document.copy(title = payload.stringOrNull("title") ?: document.title)
        store.save(moved, ::jsonify_Document)
        store.placements.put(moved.id, Placement(payload.stringOrNull("folderTid"), store.placements[moved.id]?.ownerId))
        documentJson(moved)
    }

    rpc("Documents/archiveDocument") { payload ->
        store.save(store.document(payload.string("documentTid")).copy(archived = true), ::jsonify_Document)
        null
    }

    rpc("Documents/restoreDocument") { payload ->
        val document = store.document(payload.string("id")).copy(archived = false)
        store.save(document, ::jsonify_Document)
        documentJson(document)
    }

    rpc("Documents/deleteDocument") { payload ->
        val id = payload.string("documentTid")
        store.arena(DOCUMENTS_ARENA).remove(id) ?: throw notFound("Document $id is not found")
        store.placements.remove(id)
        null
    }

    rpc("Documents/findDocuments") { payload ->
        val query = payload.stringOrNull("query")?.lowercase()
        val deleted = payload.boolOrNull("deleted") ?: false
        val found = store.records(DOCUMENTS_ARENA, ::parse_Document).filter { it.archived == deleted && (query == null || it.title.lowercase().contains(query)) }
        batchJson(found, batchInfo(payload)) { push(ref(DOCUMENTS_ARENA, it.id)) }
    }

    rpc("Documents/createFolder2") { payload -> folderJson(store.newFolder(payload.string("name"), payload.stringOrNull("parentId"), null)) }

    rpc("Documents/renameFolder2") { payload ->
        store.save(store.folder(payload.string("folderId")).copy(name = payload.string("name")), ::jsonify_DocumentFolder)
        null
    }

    rpc("Documents/moveFolder2") { payload ->
        val folder = store.folder(payload.string("folderId"))
        store.placements.put(folder.id, Placement(payload.string("parentFolderId"), store.placements[folder.id]?.ownerId))
        folderJson(folder)
    }

    rpc("Documents/removeFolder2") { payload ->
        val id = payload.string("folderId")
        store.arena(FOLDERS_ARENA).remove(id) ?: throw notFound("Folder $id is not found")
        store.placements.remove(id)
        null
    }

    // A container's root folder is made the first time it is asked for.
    rpc("Documents/rootFolder") { payload ->
        val id = "root-${payload.string("containerType")}-${payload.string("containerId")}"
        folderJson(store.record(FOLDERS_ARENA, id, ::parse_DocumentFolder) ?: store.newFolder("Root", null, null, id))
    }
}

private fun StandInServer.personalDocumentHandlers() {
    fun CallBase.ownFolder(payload: JsonObject, key: String): DocumentFolder {
        val owner = profileOf(payload["profile"]!!).id
        val folder = store.folder(folderId(payload[key]!!, context))
        if (store.placements[folder.id]?.ownerId != owner) throw notFound("Folder ${folder.id} is not found")
        return folder
    }

    fun CallBase.ownDocument(payload: JsonObject): Document {
        val owner = profileOf(payload["profile"]!!).id
        val document = store.document(payload.string("documentTid"))
        if (store.placements[document.id]?.ownerId != owner) throw notFound("Document ${document.id} is not found")
        return document
    }

    // A member's folders hang under their root, "root": a parent named so needs no folder of its own.
    fun CallBase.parentOf(payload: JsonObject, key: String): String {
        val id = folderId(payload[key]!!, context)
        return if (id == "root") id else ownFolder(payload, key).id
    }

    rpc("PersonalDocuments/createFolder") { payload ->
        val owner = profileOf(payload["profile"]!!).id
        folderJson(store.newFolder(payload.string("name"), parentOf(payload, "parentFolder"), owner))
    }

    rpc("PersonalDocuments/getFolder") { payload -> folderJson(ownFolder(payload, "folder")) }

    rpc("PersonalDocuments/renameFolder") { payload ->
        store.save(ownFolder(payload, "folder").copy(name = payload.string("name")), ::jsonify_DocumentFolder)
        null
    }

    rpc("PersonalDocuments/archiveFolder") { payload ->
        store.save(ownFolder(payload, "folder").copy(archived = true), ::jsonify_DocumentFolder)
        null
    }

    rpc("PersonalDocuments/moveFolder") { payload ->
        val folder = ownFolder(payload, "folder")
        store.placements.put(folder.id, Placement(parentOf(payload, "parentFolder"), store.placements[folder.id]?.ownerId))
        folderJson(folder)
    }

    rpc("PersonalDocuments/listFolders") { payload ->
        val owner = profileOf(payload["profile"]!!).id
        val parent = parentOf(payload, "folder")
        val withArchived = payload.bool("withArchived")
        val folders = store.records(FOLDERS_ARENA, ::parse_DocumentFolder)
            .filter { store.placements[it.id] == Placement(parent, owner) && (withArchived || !it.archived) }
            .sortedBy { it.name }
        batchJson(folders, batchInfo(payload)) { push(ref(FOLDERS_ARENA, it.id)) }
    }

    rpc("PersonalDocuments/createDocument") { payload ->
        val owner = profileOf(payload["profile"]!!).id
        documentJson(newTextDocument(payload, payload.string("name"), parentOf(payload, "folder"), owner))
    }

    rpc("PersonalDocuments/getDocument") { payload -> documentJson(ownDocument(payload)) }

    rpc("PersonalDocuments/listDocuments") { payload ->
        val owner = profileOf(payload["profile"]!!).id
        val parent = parentOf(payload, "folder")
        val withArchived = payload.bool("withArchived")
        val documents = store.records(DOCUMENTS_ARENA, ::parse_Document)
            .filter { store.placements[it.id] == Placement(parent, owner) && (withArchived || !it.archived) }
            .sortedBy { it.title }
        batchJson(documents, batchInfo(payload)) { push(ref(DOCUMENTS_ARENA, it.id)) }
    }

    rpc("PersonalDocuments/updateDocument") { payload ->
        val document = ownDocument(payload)
        val updated = document.copy(title = payload.stringOrNull("name") ?: document.title)
        store.save(updated, ::jsonify_Document)
        documentJson(updated)
    }

    rpc("PersonalDocuments/archiveDocument") { payload ->
        store.save(ownDocument(payload).copy(archived = true), ::jsonify_Document)
        null
    }

    rpc("PersonalDocuments/restoreDocument") { payload ->
        val document = ownDocument(payload).copy(archived = false)
        store.save(document, ::jsonify_Document)
        documentJson(document)
    }

    rpc("PersonalDocuments/removeDocument") { payload ->
        val document = ownDocument(payload)
        store.arena(DOCUMENTS_ARENA).remove(document.id)
        store.placements.remove(document.id)
        null
    }
}

private fun StandInServer.topicHandlers() {
    // Topics are kept by project; a project is named by its id or its key, as the call names it.
    fun CallBase.projectOf(payload: JsonObject): String = when (val project = parse_ProjectIdentifier(payload["project"]!!, context)) {
        is ProjectIdentifier.Id -> "id:${project.id}"
        is ProjectIdentifier.Key -> "key:${project.key}"
    }
    fun CallBase.topicOf(id: String): Topic = store.record(TOPICS_ARENA, id, ::parse_Topic) ?: throw notFound("Topic $id is not found")
    fun CallBase.topicJson(topic: Topic) = recordJson(topic, registry, ::jsonify_Topic)

    rpc("Topics/createTopic") { payload ->
        val parent = payload.stringOrNull("parentTopicId")?.let { topicOf(it) }
        val topic = Topic(store.newId("topic"), payload.string("name"), parent?.let { Ref(it.id, TOPICS_ARENA) }, false, TOPICS_ARENA)
        store.placements.put(topic.id, Placement(parent?.id, projectOf(payload)))
        store.save(topic, ::jsonify_Topic)
        topicJson(topic)
    }

    rpc("Topics/getProjectTopics") { payload ->
        val project = projectOf(payload)
        val topics = store.records(TOPICS_ARENA, ::parse_Topic).filter { store.placements[it.id]?.ownerId == project && !it.archived }
        arrayJson { topics.forEach { push(topicJson(it)) } }
    }

    // An option left out leaves that field as it is; a parent set to null makes the topic top-level.
    rpc("Topics/updateTopic") { payload ->
        var topic = topicOf(payload.string("id"))
        payload["name"]?.asObject()?.let { option -> option.stringOrNull("value")?.let { topic = topic.copy(name = it) } }
        payload["parentTopicId"]?.asObject()?.takeIf { "value" in it.fieldNames() }?.let { option ->
            topic = topic.copy(parent = option.stringOrNull("value")?.let { Ref(topicOf(it).id, TOPICS_ARENA) })
        }
        store.save(topic, ::jsonify_Topic)
        topicJson(topic)
    }

    rpc("Topics/removeTopics") { payload ->
        payload.strings("ids").orEmpty().forEach { id -> store.save(topicOf(id).copy(archived = true), ::jsonify_Topic) }
        null
    }
}
