/*
 * Exposes the "Drafts" remote service as plain suspend functions that each turn their arguments
 * into one JSON request and hand it to an ApiService. Every method follows the same path: it
 * builds a fresh Jackson ObjectNode through a JsonBuilderContext, wraps it as a JsonObject
 * payload, and passes it to the service under the "Drafts" name and the method's own name. Methods
 * that return data give the service a parser lambda that maps the reply JSON and the service's
 * registry to a typed result. Nullable arguments are left out of the payload when null, while
 * KOption and nested values are written through jsonify helpers into sub-contexts. The only shared
 * state is the ApiService itself, and the version registration in the constructor runs before any
 * call can be made.
 */
package circlet.client.api.impl

import circlet.client.api.DR_Draft
import circlet.client.api.DR_DraftHeader
import circlet.client.api.DocumentFolderRecord
import circlet.client.api.DraftDocumentType
import circlet.client.api.Drafts
import circlet.client.api.PublicationDetails
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.jackson
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.x.ColumnSortOrder

/**
 * Holds no state of its own beyond the service, so each call builds its payload from scratch and
 * instances can be shared between callers as far as the ApiService allows.
 */
internal class DraftsProxy(
    val __service : ApiService
    ) : Drafts {
    
    /**
     * Runs once per constructed proxy, inside the constructor, so the "Drafts" name and its
     * version string are registered with the service before any method below can send a request.
     */
    init {
        __service.registerVersion("Drafts", "318c699394e6a54a9b04e8f50ba1086f5fbe5cf5")
    }
    
    /**
     * Sends both ids as required string fields and returns nothing, so a caller learns of failure
     * only through whatever makeCall raises.
     */
    override suspend fun addEditor(id: String, editorId: String) {
        val _payload : JsonObject
        _payload = run {
            // The false argument selects Jackson's non-exact decimal mode; a new factory and root
            // node are made per call, so no payload is ever shared between requests.
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            // The builder writes straight into node, so every put below mutates the same object
            // that is wrapped at the end of the block.
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
                builder.put("editorId", editorId)
            }
            // Wrapping the filled node is the value of the outer run block and so becomes the
            // request payload.
            JsonObjectWrapper(node)
        }
        // This overload takes no parser, so any reply body is ignored; the fourth argument is true
        // in every call in this class.
        __service.makeCall("Drafts", "addEditor", _payload, true)
    }
    
    /**
     * Same shape as addEditor, but the second key is "teamId" instead of "editorId".
     */
    override suspend fun addEditorsTeam(id: String, teamId: String) {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
                builder.put("teamId", teamId)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("Drafts", "addEditorsTeam", _payload, true)
    }
    
    /**
     * For copyDraft("d1", "Copy", null) the payload is {"id":"d1","title":"Copy"}; passing a
     * folder adds a "folder" key with that string.
     */
    override suspend fun copyDraft(id: String, title: String, folder: String?): DR_Draft {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
                builder.put("title", title)
                // A null folder leaves the key out entirely rather than sending a JSON null.
                if (folder != null) {
                    builder.put("folder", folder)
                }
            }
            JsonObjectWrapper(node)
        }
        // makeCallNotNull is used because the declared result is non-null; the lambda turns the
        // reply JSON into a DR_Draft using the service's type registry.
        return __service.makeCallNotNull("Drafts", "copyDraft", _payload, true) { json, registry -> parse_DR_Draft(json, registry) }
    }
    
    /**
     * Plain nullable strings are dropped when null, while the KOption parameters are always given
     * a key whose content is written by their jsonify helper.
     */
    override suspend fun createDraft(title: String?, text: String?, textVersion: KOption<Long>, type: DraftDocumentType, folder: String?, publicationDetails2: KOption<PublicationDetails?>): DR_Draft {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                if (title != null) {
                    builder.put("title", title)
                }
                if (text != null) {
                    builder.put("text", text)
                }
                // The "textVersion" key is created unconditionally and its value is filled inside
                // the nested context by jsonify_KOption_LongNullable.
                builder.putContext("textVersion").value {
                    if (textVersion != null) {
                        jsonify_KOption_LongNullable(textVersion, this, __service.registry)
                    }
                }
                // The "type" context is obtained first and then handed to
                // jsonify_DraftDocumentType, which writes the enum-like value into it.
                val typeContext = builder.putContext("type")
                if (type != null) {
                    jsonify_DraftDocumentType(type, typeContext, __service.registry)
                }
                if (folder != null) {
                    builder.put("folder", folder)
                }
                // Written the same way as textVersion, with the nullable PublicationDetails
                // wrapped in a KOption.
                builder.putContext("publicationDetails2").value {
                    if (publicationDetails2 != null) {
                        jsonify_KOption_PublicationDetailsNullable(publicationDetails2, this, __service.registry)
                    }
                }
            }
            JsonObjectWrapper(node)
        }
        // The reply is parsed into the newly created draft.
        return __service.makeCallNotNull("Drafts", "createDraft", _payload, true) { json, registry -> parse_DR_Draft(json, registry) }
    }
    
    /**
     * Only the name is required; a null parentId is left out of the payload.
     */
    override suspend fun createFolder(name: String, parentId: String?): Ref<DocumentFolderRecord> {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("name", name)
                if (parentId != null) {
                    builder.put("parentId", parentId)
                }
            }
            JsonObjectWrapper(node)
        }
        // The result is a Ref to the folder record, parsed by parse_Ref_DocumentFolderRecord.
        return __service.makeCallNotNull("Drafts", "createFolder", _payload, true) { json, registry -> parse_Ref_DocumentFolderRecord(json, registry) }
    }
    
    /**
     * Sends just the draft id and discards any reply.
     */
    override suspend fun deleteDraft(id: String) {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("Drafts", "deleteDraft", _payload, true)
    }
    
    /**
     * Fetches one draft by id; makeCallNotNull means the caller always receives a DR_Draft object
     * when the call returns.
     */
    override suspend fun draft(id: String): DR_Draft {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
            }
            JsonObjectWrapper(node)
        }
        return __service.makeCallNotNull("Drafts", "draft", _payload, true) { json, registry -> parse_DR_Draft(json, registry) }
    }
    
    /**
     * Every filter is optional: for a call with only batchInfo and query = "x" set, the payload
     * holds just the "batchInfo" object and "query":"x", and all other keys are absent.
     */
    override suspend fun draftHeaders(batchInfo: BatchInfo, dateFrom: KDateTime?, dateTo: KDateTime?, profileId: String?, isAuthor: Boolean?, shared: Boolean?, published: Boolean?, containerType: String?, bodyType: String?, deleted: Boolean?, sortBy: String?, order: ColumnSortOrder?, query: String?): Batch<DR_DraftHeader> {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                // batchInfo is non-null in the signature, so its context is always written by
                // jsonify_BatchInfo.
                builder.putContext("batchInfo").value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
                // Dates are structured values, so each goes through jsonify_KDateTime into its own
                // sub-context and only when supplied.
                if (dateFrom != null) {
                    builder.putContext("dateFrom").value {
                        jsonify_KDateTime(dateFrom, this, __service.registry)
                    }
                }
                if (dateTo != null) {
                    builder.putContext("dateTo").value {
                        jsonify_KDateTime(dateTo, this, __service.registry)
                    }
                }
                if (profileId != null) {
                    builder.put("profileId", profileId)
                }
                if (isAuthor != null) {
                    builder.put("isAuthor", isAuthor)
                }
                if (shared != null) {
                    builder.put("shared", shared)
                }
                if (published != null) {
                    builder.put("published", published)
                }
                if (containerType != null) {
                    builder.put("containerType", containerType)
                }
                if (bodyType != null) {
                    builder.put("bodyType", bodyType)
                }
                if (deleted != null) {
                    builder.put("deleted", deleted)
                }
                if (sortBy != null) {
                    builder.put("sortBy", sortBy)
                }
                // The sort order is serialized through jsonify_ColumnSortOrder into an "order"
                // context created only when an order is given.
                if (order != null) {
                    jsonify_ColumnSortOrder(order, builder.putContext("order"), __service.registry)
                }
                if (query != null) {
                    builder.put("query", query)
                }
            }
            JsonObjectWrapper(node)
        }
        // The reply is parsed as a Batch of DR_DraftHeader, the page type matching the batchInfo
        // sent above.
        return __service.makeCallNotNull("Drafts", "draftHeaders", _payload, true) { json, registry -> parse_Batch_DR_DraftHeader(json, registry) }
    }
    
    /**
     * Returns the member editors of a draft as Refs, parsed from the reply list.
     */
    override suspend fun editors(id: String): List<Ref<TD_MemberProfile>> {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
            }
            JsonObjectWrapper(node)
        }
        return __service.makeCallNotNull("Drafts", "editors", _payload, true) { json, registry -> parse_List_Ref_TD_MemberProfile(json, registry) }
    }
    
    /**
     * Team counterpart of editors, returning Refs to TD_Team.
     */
    override suspend fun editorsTeams(id: String): List<Ref<TD_Team>> {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
            }
            JsonObjectWrapper(node)
        }
        return __service.makeCallNotNull("Drafts", "editorsTeams", _payload, true) { json, registry -> parse_List_Ref_TD_Team(json, registry) }
    }
    
    /**
     * The only lookup here whose result may be null, which is why it uses makeCall with a parser
     * instead of makeCallNotNull.
     */
    override suspend fun folderByAlias(alias: String): Ref<DocumentFolderRecord>? {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("alias", alias)
            }
            JsonObjectWrapper(node)
        }
        // The parser is passed to makeCall, so a reply is parsed into a Ref while the declared
        // return type still allows null.
        return __service.makeCall("Drafts", "folderByAlias", _payload, true) { json, registry -> parse_Ref_DocumentFolderRecord(json, registry) }
    }
    
    /**
     * Both ids are required and the updated folder is returned as a Ref.
     */
    override suspend fun moveFolder(folderId: String, parentFolderId: String): Ref<DocumentFolderRecord> {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("folderId", folderId)
                builder.put("parentFolderId", parentFolderId)
            }
            JsonObjectWrapper(node)
        }
        return __service.makeCallNotNull("Drafts", "moveFolder", _payload, true) { json, registry -> parse_Ref_DocumentFolderRecord(json, registry) }
    }
    
    /**
     * Mirrors addEditor with the same two keys, sent under the "removeEditor" name.
     */
    override suspend fun removeEditor(id: String, editorId: String) {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
                builder.put("editorId", editorId)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("Drafts", "removeEditor", _payload, true)
    }
    
    /**
     * Mirrors addEditorsTeam, sent under the "removeEditorsTeam" name.
     */
    override suspend fun removeEditorsTeam(id: String, teamId: String) {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
                builder.put("teamId", teamId)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("Drafts", "removeEditorsTeam", _payload, true)
    }
    
    /**
     * Uses "folderId" as the key, unlike the draft methods, which use "id".
     */
    override suspend fun removeFolder(folderId: String) {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("folderId", folderId)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("Drafts", "removeFolder", _payload, true)
    }
    
    /**
     * Sends the folder id and new name; no result is returned.
     */
    override suspend fun renameFolder(folderId: String, name: String) {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("folderId", folderId)
                builder.put("name", name)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("Drafts", "renameFolder", _payload, true)
    }
    
    /**
     * Sends only the id and returns the draft as parsed from the reply.
     */
    override suspend fun restoreDraft(id: String): DR_Draft {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
            }
            JsonObjectWrapper(node)
        }
        return __service.makeCallNotNull("Drafts", "restoreDraft", _payload, true) { json, registry -> parse_DR_Draft(json, registry) }
    }
    
    /**
     * Unlike createDraft, type is nullable here and the "id" key is required, so a caller can send
     * only the fields it wants changed while the KOption fields are always present.
     */
    override suspend fun updateDraft(id: String, title: String?, text: String?, textVersion: KOption<Long>, type: DraftDocumentType?, folder: String?, publicationDetails2: KOption<PublicationDetails?>): DR_Draft {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
                if (title != null) {
                    builder.put("title", title)
                }
                if (text != null) {
                    builder.put("text", text)
                }
                builder.putContext("textVersion").value {
                    if (textVersion != null) {
                        jsonify_KOption_LongNullable(textVersion, this, __service.registry)
                    }
                }
                // The "type" context is created only for a non-null type, so a null type leaves
                // the key out of the payload.
                if (type != null) {
                    jsonify_DraftDocumentType(type, builder.putContext("type"), __service.registry)
                }
                if (folder != null) {
                    builder.put("folder", folder)
                }
                builder.putContext("publicationDetails2").value {
                    if (publicationDetails2 != null) {
                        jsonify_KOption_PublicationDetailsNullable(publicationDetails2, this, __service.registry)
                    }
                }
            }
            JsonObjectWrapper(node)
        }
        return __service.makeCallNotNull("Drafts", "updateDraft", _payload, true) { json, registry -> parse_DR_Draft(json, registry) }
    }
    
    /**
     * Sends only the draft id and ignores any reply.
     */
    override suspend fun userLeft(id: String) {
        val _payload : JsonObject
        _payload = run {
            val factory = JsonNodeFactory(false)
            val node : ObjectNode = factory.objectNode()
            val builder = JsonBuilderContext(node, factory, jackson)
            run {
                builder.put("id", id)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("Drafts", "userLeft", _payload, true)
    }
}

/**
 * Each call builds a new proxy, so the version registration in its init block runs again for every
 * proxy created this way.
 */
fun ApiService.drafts(): Drafts = DraftsProxy(this)
