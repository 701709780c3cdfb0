package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeReviewService
import circlet.code.api.CodeReviewState
import circlet.code.api.ReviewAuthorParam
import circlet.code.api.ReviewerParam
import circlet.platform.api.KOption
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Review-editing calls: each builds a JSON payload from its arguments and sends it through the service.
private class CodeReviewServiceProxy(
) : CodeReviewService {
    override suspend fun editReview(project: ProjectIdentifier, reviewId: ReviewIdentifier, title: KOption<String>, reviewers: KOption<List<ReviewerParam>>, authors: KOption<List<ReviewAuthorParam>>, targetHead: KOption<String>, state: KOption<CodeReviewState>) {
        // Passing false selects Jackson's non-exact decimal mode, so BigDecimal values in the
        // payload may be normalised (1.50 can become 1.5).
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        with(JsonBuilderContext(rootNode, rootFactory, jackson)) {
            with(putContext("project")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                // The nested object is attached outside the null check, so the "project" key is
                // always present as an object, even if the serializer wrote nothing into it.
                nodeSetter(objNode)
            }
            with(putContext("reviewId")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("title")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (title != null) {
                    // Each KOption argument gets its own nested object under its key. What goes
                    // inside is left to the matching jsonify_KOption_ function.
                    jsonify_KOption_String(title, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("reviewers")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewers != null) {
                    jsonify_KOption_List_ReviewerParam(reviewers, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("authors")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (authors != null) {
                    jsonify_KOption_List_ReviewAuthorParam(authors, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("targetHead")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (targetHead != null) {
                    jsonify_KOption_String(targetHead, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("state")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (state != null) {
                    jsonify_KOption_CodeReviewState(state, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
        }
        // The wrapper takes the finished root node, so it must come after every field has been
        // put.
        val _payload = JsonObjectWrapper(rootNode) as JsonObject
        
        // The service and method names are sent as plain strings. Renaming the Kotlin method does
        // not change which remote call is made.
        __service.makeCall("CodeReviewService", "editReview", _payload, true)
    }
    
    override suspend fun editReviewState(project: ProjectIdentifier, reviewId: ReviewIdentifier, state: CodeReviewState) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        with(JsonBuilderContext(rootNode, rootFactory, jackson)) {
            with(putContext("project")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("reviewId")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            // Unlike editReview, the plain state is written straight into the key's context, with
            // no nested object node. Its shape depends only on jsonify_CodeReviewState.
            val stateContext = putContext("state")
            if (state != null) {
                jsonify_CodeReviewState(state, stateContext, __service.registry)
            }
        }
        val _payload = JsonObjectWrapper(rootNode) as JsonObject
        
        __service.makeCall("CodeReviewService", "editReviewState", _payload, true)
    }
    
    override suspend fun editReviewTitle(project: ProjectIdentifier, reviewId: ReviewIdentifier, title: String) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        with(JsonBuilderContext(rootNode, rootFactory, jackson)) {
            with(putContext("project")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("reviewId")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            // Here title is a bare string value, not an object. editReview instead sends it as a
            // KOption inside a nested object.
            put("title", title)
        }
        val _payload = JsonObjectWrapper(rootNode) as JsonObject
        
        __service.makeCall("CodeReviewService", "editReviewTitle", _payload, true)
    }
    
}
