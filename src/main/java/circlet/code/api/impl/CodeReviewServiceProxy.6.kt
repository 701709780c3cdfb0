package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeReviewService
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ReviewerParam
import circlet.platform.api.Ref
import runtime.json.jsonObject

internal class CodeReviewServiceProxy : CodeReviewService {
    override suspend fun createMergeRequestHttp(project: ProjectIdentifier, repository: String, sourceBranch: String, targetBranch: String, title: String, reviewers: List<ReviewerParam>?): Ref<MergeRequestRecord> {
        // Each parameter becomes a JSON key of the same name, and those key strings are what the
        // call sends.
        val _payload = jsonObject {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            put("sourceBranch", sourceBranch)
            put("targetBranch", targetBranch)
            put("title", title)
            // A null reviewers list leaves the "reviewers" key out of the payload entirely, while
            // an empty list sends an empty array, so the two cases reach the server differently.
            if (reviewers != null) putArray("reviewers") {
                reviewers.forEach {
                    pushValue {
                        value {
                            jsonify_ReviewerParam(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        // The two strings name the remote call, so renaming the Kotlin method leaves the call
        // unchanged unless these strings change too.
        return __service.makeCallNotNull("CodeReviewService", "createMergeRequestHttp", _payload, true) { json, registry ->
            parse_Ref_MergeRequestRecord(json, registry)
        }
    }

    override suspend fun createMergeRequestOld(project: ProjectIdentifier, repository: String, sourceBranch: String, targetBranch: String, title: String, reviewers: List<ReviewerParam>?): Ref<MergeRequestRecord> {
        val _payload = jsonObject {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            put("sourceBranch", sourceBranch)
            put("targetBranch", targetBranch)
            put("title", title)
            if (reviewers != null) putArray("reviewers") {
                reviewers.forEach {
                    pushValue {
                        value {
                            jsonify_ReviewerParam(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        // This payload matches createMergeRequestHttp key for key; only the method-name string
        // differs, so any change to one builder should be mirrored in the other.
        return __service.makeCallNotNull("CodeReviewService", "createMergeRequestOld", _payload, true) { json, registry ->
            parse_Ref_MergeRequestRecord(json, registry)
        }
    }

    /**
     * Both identifiers are serialized through their own jsonify helpers, while channelItemId goes
     * out as a plain string.
     */
    override suspend fun createReviewUnboundDiscussion(projectIdentifier: ProjectIdentifier, reviewIdentifier: ReviewIdentifier, channelItemId: String): Ref<CodeReviewUnboundDiscussionRecord> {
        val _payload = jsonObject {
            putValue("projectIdentifier") {
                value {
                    if (projectIdentifier != null) {
                        jsonify_ProjectIdentifier(projectIdentifier, this, __service.registry)
                    }
                }
            }
            putValue("reviewIdentifier") {
                value {
                    if (reviewIdentifier != null) {
                        jsonify_ReviewIdentifier(reviewIdentifier, this, __service.registry)
                    }
                }
            }
            put("channelItemId", channelItemId)
        }
        return __service.makeCallNotNull("CodeReviewService", "createReviewUnboundDiscussion", _payload, true) { json, registry ->
            parse_Ref_CodeReviewUnboundDiscussionRecord(json, registry)
        }
    }

}
