package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeOwnersValidateResult
import circlet.code.api.CodeReviewService
import runtime.json.jsonObjectNode

/**
 * The JSON-building proxy methods that forward review and code owner calls to the API service.
 */
private class CodeReviewServiceProxy : CodeReviewService {

    override suspend fun toggleReviewUnboundDiscussionResolution(
        projectIdentifier: ProjectIdentifier,
        reviewIdentifier: ReviewIdentifier,
        discussionId: String,
        resolved: Boolean?
    ) {
        // Payload keys are literal strings, so renaming a Kotlin parameter does not change the
        // name sent; the key has to be edited by hand to change it.
        val _payload = jsonObjectNode {
            "projectIdentifier".putValue {
                // The identifier is written through jsonify_ProjectIdentifier with the service
                // registry rather than put directly, so it is emitted as a nested JSON value.
                value {
                    if (projectIdentifier != null) {
                        jsonify_ProjectIdentifier(projectIdentifier, this, __service.registry)
                    }
                }
            }
            "reviewIdentifier".putValue {
                value {
                    if (reviewIdentifier != null) {
                        jsonify_ReviewIdentifier(reviewIdentifier, this, __service.registry)
                    }
                }
            }
            put("discussionId", discussionId)
            // When resolved is null the key is left out of the payload entirely rather than
            // written as a JSON null.
            resolved?.let { resolved ->
                put("resolved", resolved)
            }
        }
        __service.makeCall(
            "CodeReviewService",
            "toggleReviewUnboundDiscussionResolution",
            _payload,
            true
        )
    }

    override suspend fun updateReviewChangeReadingState(
        project: ProjectIdentifier,
        reviewId: String,
        repository: String,
        filePath: String,
        blobId: String?,
        isDeleted: Boolean,
        isRead: Boolean,
        markedManually: Boolean
    ) {
        val _payload = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("reviewId", reviewId)
            put("repository", repository)
            put("filePath", filePath)
            // A null blobId is omitted from the payload, while isDeleted, isRead and
            // markedManually are always sent.
            blobId?.let { blobId ->
                put("blobId", blobId)
            }
            put("isDeleted", isDeleted)
            put("isRead", isRead)
            put("markedManually", markedManually)
        }
        __service.makeCall(
            "CodeReviewService",
            "updateReviewChangeReadingState",
            _payload,
            true
        )
    }

    override suspend fun validateCodeOwnersInBranch(
        project: ProjectIdentifier,
        repositoryName: String,
        branch: String
    ): CodeOwnersValidateResult {
        val _payload = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repositoryName", repositoryName)
            put("branch", branch)
        }
        // Unlike the other calls, this one expects a result. makeCallNotNull hands the returned
        // JSON and the registry to parse_CodeOwnersValidateResult to build the
        // CodeOwnersValidateResult.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "validateCodeOwnersInBranch",
            _payload,
            true
        ) { value, registry ->
            parse_CodeOwnersValidateResult(value, registry)
        }
    }

    override suspend fun waitAuthorReply(reviewId: String) {
        val _payload = jsonObjectNode {
            put("reviewId", reviewId)
        }
        __service.makeCall(
            "CodeReviewService",
            "waitAuthorReply",
            _payload,
            true
        )
    }
}
