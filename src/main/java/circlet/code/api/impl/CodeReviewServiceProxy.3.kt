package circlet.code.api.impl

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.JsonValueBuilderContext
import runtime.json.jackson

@Suppress("RedundantSuspendModifier")
class CodeReviewServiceProxy : CodeReviewService {
    override suspend fun alterSuggestedEdit(project: circlet.client.api.ProjectIdentifier, discussionId: kotlin.String, text: kotlin.String, attachments: kotlin.collections.List<circlet.client.api.Attachment>, snippetContent: circlet.platform.api.KOption<kotlin.String>) {
        // Each call builds a fresh node tree, so no payload state is shared between calls or
        // coroutines.
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        // The nested object is filled through _c3 and only attached by nodeSetter afterwards, so
        // "project" is set after all its fields are written.
        val _c1 : JsonValueBuilderContext = _context.putContext("project")
        val _c2 : ObjectNode = _c1.factory.objectNode()
        val _c3 : JsonBuilderContext = JsonBuilderContext(_c2, _c1.factory, _c1.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, _c3, __service.registry)
        }
        _c1.nodeSetter(_c2)
        // Keys are the parameter names, so renaming a key changes the payload the other side
        // receives.
        _context.put("discussionId", discussionId)
        _context.put("text", text)
        val _attachmentsArray : ArrayNode = _context.__factory.arrayNode()
        // The array is attached before it is filled; the node holds this same ArrayNode, so later
        // pushes still show up. An empty list sends "attachments": [].
        _context.__node.set<JsonNode>("attachments", _attachmentsArray)
        val _attachmentsContext : JsonArrayBuilderContext = JsonArrayBuilderContext(_attachmentsArray, _context.__factory, _context.__mapper)
        for (attachmentsIterator in attachments) {
            // Every attachment gets its own object node, appended in list order once nodeSetter
            // runs.
            val _c4 : JsonValueBuilderContext = _attachmentsContext.pushContext()
            val _c5 : ObjectNode = _c4.factory.objectNode()
            val _c6 : JsonBuilderContext = JsonBuilderContext(_c5, _c4.factory, _c4.mapper)
            jsonify_Attachment(attachmentsIterator, _c6, __service.registry)
            _c4.nodeSetter(_c5)
        }
        val _c7 : JsonValueBuilderContext = _context.putContext("snippetContent")
        val _c8 : ObjectNode = _c7.factory.objectNode()
        val _c9 : JsonBuilderContext = JsonBuilderContext(_c8, _c7.factory, _c7.mapper)
        if (snippetContent != null) {
            jsonify_KOption_String(snippetContent, _c9, __service.registry)
        }
        _c7.nodeSetter(_c8)
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // No result is parsed; the call returns once makeCall completes.
        __service.makeCall("CodeReviewService", "alterSuggestedEdit", _payload, true)
    }
    override suspend fun canAutoSquashMergeRequest(project: circlet.client.api.ProjectIdentifier, mergeRequestId: circlet.client.api.ReviewIdentifier): kotlin.Boolean {
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        val _c1 : JsonValueBuilderContext = _context.putContext("project")
        val _c2 : ObjectNode = _c1.factory.objectNode()
        val _c3 : JsonBuilderContext = JsonBuilderContext(_c2, _c1.factory, _c1.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, _c3, __service.registry)
        }
        _c1.nodeSetter(_c2)
        val _c4 : JsonValueBuilderContext = _context.putContext("mergeRequestId")
        val _c5 : ObjectNode = _c4.factory.objectNode()
        val _c6 : JsonBuilderContext = JsonBuilderContext(_c5, _c4.factory, _c4.mapper)
        if (mergeRequestId != null) {
            jsonify_ReviewIdentifier(mergeRequestId, _c6, __service.registry)
        }
        _c4.nodeSetter(_c5)
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // makeCallNotNull expects a non-null reply, which parse_Boolean turns into the returned
        // flag.
        return __service.makeCallNotNull("CodeReviewService", "canAutoSquashMergeRequest", _payload, true, null, { json, registry -> parse_Boolean(json, registry) })
    }
    /**
     * Only scalars here, so values are written straight into the root object without nested
     * contexts.
     */
    override suspend fun changeAuthorState(reviewId: kotlin.String, theirTurn: kotlin.Boolean, submitPendingMessages: kotlin.Boolean) {
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        _context.put("reviewId", reviewId)
        _context.put("theirTurn", theirTurn)
        _context.put("submitPendingMessages", submitPendingMessages)
        val _payload : JsonObject = JsonObjectWrapper(_node)
        __service.makeCall("CodeReviewService", "changeAuthorState", _payload, true)
    }
    override suspend fun createCommitSetReview(project: circlet.client.api.ProjectIdentifier, repository: kotlin.String, revisions: kotlin.collections.List<kotlin.String>, title: kotlin.String?, authorProfileIds: kotlin.collections.List<kotlin.String>?): circlet.platform.api.Ref<circlet.code.api.CommitSetReviewRecord> {
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        val _c1 : JsonValueBuilderContext = _context.putContext("project")
        val _c2 : ObjectNode = _c1.factory.objectNode()
        val _c3 : JsonBuilderContext = JsonBuilderContext(_c2, _c1.factory, _c1.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, _c3, __service.registry)
        }
        _c1.nodeSetter(_c2)
        _context.put("repository", repository)
        val _revisionsArray : ArrayNode = _context.__factory.arrayNode()
        _context.__node.set<JsonNode>("revisions", _revisionsArray)
        val _revisionsContext : JsonArrayBuilderContext = JsonArrayBuilderContext(_revisionsArray, _context.__factory, _context.__mapper)
        // Revisions are pushed in list order, so the array keeps the caller's ordering.
        for (revisionsIterator in revisions) {
            _revisionsContext.push(revisionsIterator)
        }
        // A null title leaves the "title" key out entirely rather than writing JSON null.
        if (title != null) {
            _context.put("title", title)
        }
        // A null list omits "authorProfileIds", while an empty list still sends an empty array, so
        // the two cases stay distinct in the payload.
        if (authorProfileIds != null) {
            val _authorProfileIdsArray : ArrayNode = _context.__factory.arrayNode()
            _context.__node.set<JsonNode>("authorProfileIds", _authorProfileIdsArray)
            val _authorProfileIdsContext : JsonArrayBuilderContext = JsonArrayBuilderContext(_authorProfileIdsArray, _context.__factory, _context.__mapper)
            for (authorProfileIdsIterator in authorProfileIds) {
                _authorProfileIdsContext.push(authorProfileIdsIterator)
            }
        }
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // The reply is decoded by parse_Ref_CommitSetReviewRecord into a Ref to the created
        // record.
        return __service.makeCallNotNull("CodeReviewService", "createCommitSetReview", _payload, true, null, { json, registry -> parse_Ref_CommitSetReviewRecord(json, registry) })
    }
}
