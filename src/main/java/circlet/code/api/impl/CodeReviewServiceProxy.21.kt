package circlet.code.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewService
import circlet.code.api.ReviewCommitIn
import circlet.code.api.RevisionInReviewIdentifier
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Implements CodeReviewService by packing each method's arguments into one JSON object, keyed by
 * parameter name, and passing it to __service.makeCall under the service name and the method name.
 */
internal class CodeReviewServiceProxy(
    val __service: ApiService
) : CodeReviewService {

    override suspend fun rejectSuggestedEdit(project: ProjectIdentifier, discussionId: String) {
        // Every call builds its payload from a fresh factory and root node, so nothing is shared
        // between calls.
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            // Each identifier is written into its own new object node, which nodeSetter then
            // attaches under the reserved key.
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        // The discussion id goes in as a plain string field, not a nested object.
        _rootCtx.put("discussionId", discussionId)
        // The root is wrapped only after every field is written, so the call sends the finished
        // object.
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "rejectSuggestedEdit", _payload, true)
    }

    override suspend fun removeReviewParticipant(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier,
        role: CodeReviewParticipantRole
    ) {
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("reviewId")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (reviewId != null) jsonify_ReviewIdentifier(reviewId, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("user")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (user != null) jsonify_ProfileIdentifier(user, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        // The role is handed the key's context itself rather than a nested object node, so its
        // jsonify function decides what value is written under "role".
        run {
            val _jsonObjectCtx = _rootCtx.putContext("role")
            if (role != null) jsonify_CodeReviewParticipantRole(role, _jsonObjectCtx, __service.registry)
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "removeReviewParticipant", _payload, true)
    }

    override suspend fun removeRevisionsFromReview(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        revisions: List<ReviewCommitIn>
    ) {
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("reviewId")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (reviewId != null) jsonify_ReviewIdentifier(reviewId, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            // The array is attached to the root before it is filled. Elements pushed later still
            // show up in the payload because the root holds this same node. An empty list still
            // sends "revisions" as an empty array rather than leaving the key out.
            val _jsonArray = _rootCtx.__factory.arrayNode()
            _rootCtx.__node.set("revisions", _jsonArray)
            val _jsonArrayContext = JsonArrayBuilderContext(_jsonArray, _rootCtx.__factory, _rootCtx.__mapper)
            // Elements keep the list's order, and each one becomes its own object in the array.
            // For example, two commits give two objects, in the same order.
            for (_x in revisions) {
                val _jsonObjectCtx = _jsonArrayContext.pushContext()
                val _objNode = _jsonObjectCtx.factory.objectNode()
                val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
                jsonify_ReviewCommitIn(_x, _ctx, __service.registry)
                _jsonObjectCtx.nodeSetter(_objNode)
            }
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "removeRevisionsFromReview", _payload, true)
    }

    /**
     * Same payload shape as removeRevisionsFromReview, but its elements are
     * RevisionInReviewIdentifier values and it is sent under its own method name.
     */
    override suspend fun removeRevisionsFromReviewHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        revisions: List<RevisionInReviewIdentifier>
    ) {
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("reviewId")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (reviewId != null) jsonify_ReviewIdentifier(reviewId, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonArray = _rootCtx.__factory.arrayNode()
            _rootCtx.__node.set("revisions", _jsonArray)
            val _jsonArrayContext = JsonArrayBuilderContext(_jsonArray, _rootCtx.__factory, _rootCtx.__mapper)
            for (_x in revisions) {
                val _jsonObjectCtx = _jsonArrayContext.pushContext()
                val _objNode = _jsonObjectCtx.factory.objectNode()
                val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
                jsonify_RevisionInReviewIdentifier(_x, _ctx, __service.registry)
                _jsonObjectCtx.nodeSetter(_objNode)
            }
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "removeRevisionsFromReviewHttp", _payload, true)
    }
}
