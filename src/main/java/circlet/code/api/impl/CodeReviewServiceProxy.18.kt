package circlet.code.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.chat.ChatContactRecord
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewService
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.CodeReviewWithCount
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.api.ReviewSorting
import circlet.code.api.ReviewType
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Forwards calls of CodeReviewService to the remote API.
private class CodeReviewServiceProxy(val __service: ApiService) : CodeReviewService {
    override suspend fun getUnreadReviewDiscussions(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<ChatContactRecord>> {
        // Each call builds a fresh JSON tree, so no state is shared between calls on this proxy.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val projectValue = root.putContext("project")
        val projectNode = projectValue.factory.objectNode()
        jsonify_ProjectIdentifier(project, JsonBuilderContext(projectNode, projectValue.factory, projectValue.mapper), __service.registry)
        // The nested node is filled through its own context and reaches the payload only through
        // this setter; drop it and "project" holds no identifier.
        projectValue.nodeSetter(projectNode)
        val reviewIdValue = root.putContext("reviewId")
        val reviewIdNode = reviewIdValue.factory.objectNode()
        jsonify_ReviewIdentifier(reviewId, JsonBuilderContext(reviewIdNode, reviewIdValue.factory, reviewIdValue.mapper), __service.registry)
        reviewIdValue.nodeSetter(reviewIdNode)
        // Payload keys are the request's field names; renaming a parameter without its key leaves
        // the request unchanged, while changing a key changes what is sent.
        val _payload = JsonObjectWrapper(rootNode) as JsonObject
        // The service and method names travel as strings, so renaming this Kotlin function leaves
        // the remote call unchanged.
        return __service.makeCallNotNull("CodeReviewService", "getUnreadReviewDiscussions", _payload, true) { json, registry ->
            parse_List_Ref_ChatContactRecord(json, registry)
        }
    }

    override suspend fun hasReviewsInProject(project: ProjectIdentifier): Boolean {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val projectValue = root.putContext("project")
        val projectNode = projectValue.factory.objectNode()
        jsonify_ProjectIdentifier(project, JsonBuilderContext(projectNode, projectValue.factory, projectValue.mapper), __service.registry)
        projectValue.nodeSetter(projectNode)
        val _payload = JsonObjectWrapper(rootNode) as JsonObject
        return __service.makeCallNotNull("CodeReviewService", "hasReviewsInProject", _payload, true) { json, registry ->
            parse_Boolean(json, registry)
        }
    }

    override suspend fun listMyReviewParticipations(myRole: CodeReviewParticipantRole, batchInfo: BatchInfo): Batch<Ref<MeCodeReviewParticipantRecord>> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        // Enum-like values are written straight into the key's context, with no nested object node
        // or setter step.
        jsonify_CodeReviewParticipantRole(myRole, root.putContext("myRole"), __service.registry)
        val batchInfoValue = root.putContext("batchInfo")
        val batchInfoNode = batchInfoValue.factory.objectNode()
        jsonify_BatchInfo(batchInfo, JsonBuilderContext(batchInfoNode, batchInfoValue.factory, batchInfoValue.mapper), __service.registry)
        batchInfoValue.nodeSetter(batchInfoNode)
        val _payload = JsonObjectWrapper(rootNode) as JsonObject
        return __service.makeCallNotNull("CodeReviewService", "listMyReviewParticipations", _payload, true) { json, registry ->
            parse_Batch_Ref_MeCodeReviewParticipantRecord(json, registry)
        }
    }

    override suspend fun listReviews(
        batchInfo: BatchInfo,
        project: ProjectIdentifier?,
        state: CodeReviewStateFilter?,
        text: String?,
        author: ProfileIdentifier?,
        from: KotlinXDate?,
        to: KotlinXDate?,
        sort: ReviewSorting,
        reviewer: ProfileIdentifier?,
        type: ReviewType?,
        participant: ProfileIdentifier?
    ): Batch<CodeReviewWithCount> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoValue = root.putContext("batchInfo")
        val batchInfoNode = batchInfoValue.factory.objectNode()
        jsonify_BatchInfo(batchInfo, JsonBuilderContext(batchInfoNode, batchInfoValue.factory, batchInfoValue.mapper), __service.registry)
        batchInfoValue.nodeSetter(batchInfoNode)
        // Null filters are left out of the payload entirely rather than sent as JSON null; only
        // batchInfo and sort are always present.
        if (project != null) {
            val projectValue = root.putContext("project")
            val projectNode = projectValue.factory.objectNode()
            jsonify_ProjectIdentifier(project, JsonBuilderContext(projectNode, projectValue.factory, projectValue.mapper), __service.registry)
            projectValue.nodeSetter(projectNode)
        }
        if (state != null) {
            jsonify_CodeReviewStateFilter(state, root.putContext("state"), __service.registry)
        }
        if (text != null) {
            // An empty string is not null, so it is still sent as "text".
            root.put("text", text)
        }
        if (author != null) {
            val authorValue = root.putContext("author")
            val authorNode = authorValue.factory.objectNode()
            jsonify_ProfileIdentifier(author, JsonBuilderContext(authorNode, authorValue.factory, authorValue.mapper), __service.registry)
            authorValue.nodeSetter(authorNode)
        }
        if (from != null) {
            // Dates go out as their internalCompat value, not as a nested object.
            root.put("from", from.internalCompat)
        }
        if (to != null) {
            root.put("to", to.internalCompat)
        }
        // Sort has no null check because the parameter is non-nullable, so every listReviews
        // request carries it.
        jsonify_ReviewSorting(sort, root.putContext("sort"), __service.registry)
        if (reviewer != null) {
            val reviewerValue = root.putContext("reviewer")
            val reviewerNode = reviewerValue.factory.objectNode()
            jsonify_ProfileIdentifier(reviewer, JsonBuilderContext(reviewerNode, reviewerValue.factory, reviewerValue.mapper), __service.registry)
            reviewerValue.nodeSetter(reviewerNode)
        }
        if (type != null) {
            jsonify_ReviewType(type, root.putContext("type"), __service.registry)
        }
        if (participant != null) {
            val participantValue = root.putContext("participant")
            val participantNode = participantValue.factory.objectNode()
            // Author, reviewer and participant use the same ProfileIdentifier encoding, and each
            // is sent only under its own key.
            jsonify_ProfileIdentifier(participant, JsonBuilderContext(participantNode, participantValue.factory, participantValue.mapper), __service.registry)
            participantValue.nodeSetter(participantNode)
        }
        val _payload = JsonObjectWrapper(rootNode) as JsonObject
        return __service.makeCallNotNull("CodeReviewService", "listReviews", _payload, true) { json, registry ->
            parse_Batch_CodeReviewWithCount(json, registry)
        }
    }

}
