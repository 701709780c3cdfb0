package circlet.code.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewService
import circlet.code.api.ReviewAuthorParam
import circlet.code.api.ReviewerParam
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

internal class CodeReviewServiceProxy(val __service: ApiService) : CodeReviewService {

    init {
        // The version string is registered once per proxy, before any call can run, and is passed
        // through as it stands.
        __service.registerVersion("CodeReviewService", "d7be9bb061240f5fb7710d69130e2ecfbec23042")
    }

    override suspend fun acceptChanges(reviewId: String): Unit {
        val arg1 = reviewId
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            // Unlike the other methods, the review is sent here as a plain string under
            // "reviewId", not as a nested identifier object.
            put("reviewId", arg1)
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        // Every call in this proxy passes isIdempotent = true to makeCall. The JSON key names must
        // match the parameter names the service expects.
        __service.makeCall("CodeReviewService", "acceptChanges", __jsonArg, isIdempotent = true)

    }

    override suspend fun acceptSuggestedEdit(project: ProjectIdentifier, discussionId: String, commitMessage: String): Unit {
        val arg1 = project
        val arg2 = discussionId
        val arg3 = commitMessage
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            // Identifiers go out as nested objects. The object node is filled first and then
            // attached through nodeSetter, so the key holds the finished object.
            putContext("project").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg1?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            put("discussionId", arg2)
            put("commitMessage", arg3)
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        __service.makeCall("CodeReviewService", "acceptSuggestedEdit", __jsonArg, isIdempotent = true)

    }

    override suspend fun addReviewParticipant(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier,
        role: CodeReviewParticipantRole
    ): Unit {
        val arg1 = project
        val arg2 = reviewId
        val arg3 = user
        val arg4 = role
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            putContext("project").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg1?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            putContext("reviewId").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg2?.let { jsonify_ReviewIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            putContext("user").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg3?.let { jsonify_ProfileIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            // Unlike the identifiers, the role encoder writes straight into the key's context,
            // with no object node wrapped around it.
            putContext("role").let { __ctx ->
                arg4?.let { jsonify_CodeReviewParticipantRole(it, __ctx, __service.registry) }
            }
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        __service.makeCall("CodeReviewService", "addReviewParticipant", __jsonArg, isIdempotent = true)

    }

    override suspend fun addReviewParticipants(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        reviewers: List<ReviewerParam>,
        authors: List<ReviewAuthorParam>
    ): Unit {
        val arg1 = project
        val arg2 = reviewId
        val arg3 = reviewers
        val arg4 = authors
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            putContext("project").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg1?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            putContext("reviewId").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg2?.let { jsonify_ReviewIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            // The array is attached under "reviewers" before any items are pushed, so an empty
            // list still sends an empty array rather than leaving the key out. Items keep list
            // order. The factory, node and mapper come from the enclosing builder context.
            JsonArrayBuilderContext(__factory.arrayNode().also {
                __node.set<JsonNode>("reviewers", it)
            }, __factory, __mapper).let { __rctx ->
                arg3.forEach { __ritem ->
                    __rctx.pushContext().let { __ctx ->
                        val __objnode = __ctx.factory.objectNode()
                        JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                            jsonify_ReviewerParam(__ritem, this, __service.registry)
                        }
                        __ctx.nodeSetter(__objnode)
                    }
                }
            }
            // Same rule as "reviewers": an empty authors list is still sent as an empty array, in
            // list order.
            JsonArrayBuilderContext(__factory.arrayNode().also {
                __node.set<JsonNode>("authors", it)
            }, __factory, __mapper).let { __rctx ->
                arg4.forEach { __ritem ->
                    __rctx.pushContext().let { __ctx ->
                        val __objnode = __ctx.factory.objectNode()
                        JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                            jsonify_ReviewAuthorParam(__ritem, this, __service.registry)
                        }
                        __ctx.nodeSetter(__objnode)
                    }
                }
            }
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        __service.makeCall("CodeReviewService", "addReviewParticipants", __jsonArg, isIdempotent = true)

    }

}
