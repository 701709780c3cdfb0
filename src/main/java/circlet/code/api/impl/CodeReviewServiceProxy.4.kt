package circlet.code.api.impl

import circlet.client.api.Attachment
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeDiscussionSuggestedEditRequest
import circlet.code.api.CodeReviewService
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.DiffContext
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Builds the JSON request bodies for CodeReviewService calls and sends them through the API service.
public class CodeReviewServiceProxy(
    __service: ApiService
) : CodeReviewService {
    val __service: ApiService = __service

    public override suspend fun createCommitSetReview_DeprecatedHttp(
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>,
        title: String?,
        authorProfileIds: List<String>?
    ): Ref<CommitSetReviewRecord> {
        val _payloadObj = null
        val factory = JsonNodeFactory(false)
        val payload = factory.objectNode()
        val payloadBuilder = JsonBuilderContext(payload, factory, jackson)
        payloadBuilder.putContext("project").value {
            if (project != null) {
                jsonify_ProjectIdentifier(project, this, __service.registry)
            }
        }
        payloadBuilder.put("repository", repository)
        // Revisions are written in list order, and an empty list still produces "revisions": [].
        with(payloadBuilder) {
            "revisions".putArray {
                for (revision in revisions) {
                    push(revision)
                }
            }
        }
        // Optional arguments are omitted from the body when null rather than sent as JSON null.
        // Required ones such as "repository" are always present.
        if (title != null) {
            payloadBuilder.put("title", title)
        }
        // A null list leaves the "authorProfileIds" key out entirely, while an empty list still
        // sends an empty array, so the two cases reach the server differently.
        if (authorProfileIds != null) {
            with(payloadBuilder) {
                "authorProfileIds".putArray {
                    for (authorProfileId in authorProfileIds) {
                        push(authorProfileId)
                    }
                }
            }
        }
        // Wraps the finished Jackson node in the JsonObject type that makeCallNotNull takes.
        val _payload: JsonObject = JsonObjectWrapper(payload)
        return __service.makeCallNotNull("CodeReviewService", "createCommitSetReview_DeprecatedHttp", _payload, true) { json, registry ->
            parse_Ref(json, registry)
        }
    }

    public override suspend fun createDiscussion(
        anchor: CodeDiscussionAnchor,
        endAnchor: CodeDiscussionAnchor?,
        text: String,
        attachments: List<Attachment>?,
        diffContext: DiffContext?,
        pending: Boolean,
        reviewId: ReviewIdentifier?,
        suggestedEdit: CodeDiscussionSuggestedEditRequest?
    ): Ref<CodeDiscussionRecord> {
        val _payloadObj = null
        val factory = JsonNodeFactory(false)
        val payload = factory.objectNode()
        val payloadBuilder = JsonBuilderContext(payload, factory, jackson)
        payloadBuilder.putContext("anchor").value {
            if (anchor != null) {
                jsonify_CodeDiscussionAnchor(anchor, this, __service.registry)
            }
        }
        // Without "endAnchor" the body carries only the start anchor.
        if (endAnchor != null) {
            payloadBuilder.putContext("endAnchor").value {
                jsonify_CodeDiscussionAnchor(endAnchor, this, __service.registry)
            }
        }
        payloadBuilder.put("text", text)
        if (attachments != null) {
            with(payloadBuilder) {
                "attachments".putArray {
                    for (attachment in attachments) {
                        // Each attachment becomes its own nested object in the array, in list
                        // order.
                        pushContext().value {
                            jsonify_Attachment(attachment, this, __service.registry)
                        }
                    }
                }
            }
        }
        if (diffContext != null) {
            payloadBuilder.putContext("diffContext").value {
                jsonify_DiffContext(diffContext, this, __service.registry)
            }
        }
        // Always sent, so false is explicit in the body rather than left to a default.
        payloadBuilder.put("pending", pending)
        if (reviewId != null) {
            payloadBuilder.putContext("reviewId").value {
                jsonify_ReviewIdentifier(reviewId, this, __service.registry)
            }
        }
        if (suggestedEdit != null) {
            payloadBuilder.putContext("suggestedEdit").value {
                jsonify_CodeDiscussionSuggestedEditRequest(suggestedEdit, this, __service.registry)
            }
        }
        val _payload: JsonObject = JsonObjectWrapper(payload)
        // The response is parsed into a Ref.
        return __service.makeCallNotNull("CodeReviewService", "createDiscussion", _payload, true) { json, registry ->
            parse_Ref(json, registry)
        }
    }

}
