package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewService
import circlet.code.api.DiffContext
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ReviewerParam
import circlet.platform.api.Ref
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

// Builds the JSON request payloads for CodeReviewService calls and sends them through the API service.
internal class CodeReviewServiceProxy : CodeReviewService {

    /**
     * Sends a new discussion as one JSON object. Each nullable argument is left out of the object
     * when null rather than written as a JSON null.
     */
    override suspend fun createDiscussionHttp(
        text: String, diffContext: DiffContext?, project: ProjectIdentifier, repository: String, revision: String,
        filename: String?, line: Int?, oldLine: Int?, pending: Boolean, reviewId: ReviewIdentifier?
    ): Ref<CodeDiscussionRecord> {
        val req: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("text", text)
            if (diffContext != null) {
                "diffContext".putValue {
                    value {
                        // Inside the value builder, plain `this` is the JSON node being filled, so
                        // the labeled `this@CodeReviewServiceProxy` is needed to reach the proxy's
                        // service registry.
                        jsonify_DiffContext(diffContext, this, this@CodeReviewServiceProxy.get__service().registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) jsonify_ProjectIdentifier(
                        project,
                        this,
                        this@CodeReviewServiceProxy.get__service().registry
                    )
                }
            }
            put("repository", repository)
            put("revision", revision)
            if (filename != null) {
                put("filename", filename)
            }
            // line and oldLine are checked separately, so a request may carry either, both or
            // neither.
            if (line != null) {
                put("line", line)
            }
            if (oldLine != null) {
                put("oldLine", oldLine)
            }
            // pending is a non-null Boolean and is always written, including when false.
            put("pending", pending)
            if (reviewId != null) {
                "reviewId".putValue {
                    value {
                        jsonify_ReviewIdentifier(reviewId, this, this@CodeReviewServiceProxy.get__service().registry)
                    }
                }
            }

        })
        // The service and method name strings select the remote operation and must match the
        // called method's name.
        return get__service().makeCallNotNull(
            "CodeReviewService",
            "createDiscussionHttp",
            req,
            true
        ) { json, registry -> parseRef<CodeDiscussionRecord>(json, registry) }
    }

    /**
     * Builds the same payload as createDiscussionHttp but never includes a reviewId key.
     */
    override suspend fun createDiscussion_DeprecatedHttp(
        text: String, diffContext: DiffContext?, project: ProjectIdentifier, repository: String, revision: String,
        filename: String?, line: Int?, oldLine: Int?, pending: Boolean
    ): Ref<CodeDiscussionRecord> {
        val req: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("text", text)
            if (diffContext != null) {
                "diffContext".putValue {
                    value {
                        jsonify_DiffContext(diffContext, this, this@CodeReviewServiceProxy.get__service().registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) jsonify_ProjectIdentifier(
                        project,
                        this,
                        this@CodeReviewServiceProxy.get__service().registry
                    )
                }
            }
            put("repository", repository)
            put("revision", revision)
            if (filename != null) {
                put("filename", filename)
            }
            if (line != null) {
                put("line", line)
            }
            if (oldLine != null) {
                put("oldLine", oldLine)
            }
            put("pending", pending)
        })
        return get__service().makeCallNotNull(
            "CodeReviewService",
            "createDiscussion_DeprecatedHttp",
            req,
            true
        ) { json, registry -> parseRef<CodeDiscussionRecord>(json, registry) }
    }

    override suspend fun createMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String,
        title: String,
        reviewers: List<ReviewerParam>?,
        linkToIssueNumber: Int?
    ): Ref<MergeRequestRecord> {
        val req: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) jsonify_ProjectIdentifier(
                        project,
                        this,
                        this@CodeReviewServiceProxy.get__service().registry
                    )
                }
            }
            put("repository", repository)
            put("sourceBranchHead", sourceBranchHead)
            put("targetBranchHead", targetBranchHead)
            put("title", title)
            // A null list leaves out the reviewers key, while an empty list still sends an empty
            // array. Entries keep the order of the list.
            if (reviewers != null) {
                "reviewers".putArray {
                    reviewers.forEach {
                        pushValue {
                            value {
                                jsonify_ReviewerParam(it, this, this@CodeReviewServiceProxy.get__service().registry)
                            }
                        }
                    }
                }
            }
            // With no issue number the key is left out entirely, not sent as null.
            if (linkToIssueNumber != null) {
                put("linkToIssueNumber", linkToIssueNumber)
            }

        })
        return get__service().makeCallNotNull(
            "CodeReviewService",
            "createMergeRequest",
            req,
            true
        ) { json, registry -> parseRef<MergeRequestRecord>(json, registry) }
    }

}
