package circlet.code.api.impl

import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeResultHttp
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitRebaseResult
import circlet.client.api.GitRebaseResultHttp
import circlet.client.api.GitSquashMode
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TargetStatusForLinkedIssue
import circlet.code.api.CodeReviewService
import circlet.platform.client.ApiService

// Implements CodeReviewService by building a JSON payload for each call and sending it
// through the API service.
@Suppress("UNCHECKED_CAST")
private class CodeReviewServiceProxy(override val __service: ApiService) : CodeReviewService {
    override suspend fun mergeMergeRequestHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        mergeMode: GitMergeMode
    ): GitMergeResultHttp {
        // Every call starts from a fresh root object node. The factory and mapper given here are
        // passed down to each nested slot that putContext creates below.
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            // Object-valued fields take three steps: reserve the key, fill a separate builder,
            // then attach that builder's node with nodeSetter. Without the last step the key stays
            // in place but holds none of the identifier's content.
            val project_jnv = jb.putContext("project")
            val project_jb =
                runtime.json.JsonBuilderContext(project_jnv.factory.objectNode(), project_jnv.factory, project_jnv.mapper)
            run {
                if (project != null) {
                    jsonify_ProjectIdentifier(project, project_jb, __service.registry)
                }
            }
            project_jnv.nodeSetter(project_jb.__node)
        }
        run {
            val reviewId_jnv = jb.putContext("reviewId")
            val reviewId_jb =
                runtime.json.JsonBuilderContext(reviewId_jnv.factory.objectNode(), reviewId_jnv.factory, reviewId_jnv.mapper)
            run {
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, reviewId_jb, __service.registry)
                }
            }
            reviewId_jnv.nodeSetter(reviewId_jb.__node)
        }
        run {
            jb.put("deleteSourceBranch", deleteSourceBranch)
        }
        run {
            // Enum-like values are written straight into the reserved slot, so no nested builder
            // or nodeSetter is needed.
            val mergeMode_jnv = jb.putContext("mergeMode")
            run {
                if (mergeMode != null) {
                    jsonify_GitMergeMode(mergeMode, mergeMode_jnv, __service.registry)
                }
            }
        }
        // The root node becomes the call parameters, with keys in the order added: project,
        // reviewId, deleteSourceBranch, mergeMode.
        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        // The two strings name the service and method for the call, and the lambda turns the reply
        // into GitMergeResultHttp.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "mergeMergeRequestHttp",
            params,
            true
        ) { json, registry -> parse_GitMergeResultHttp(json, registry) }
    }

    override suspend fun rebaseMergeRequest(
        project: ProjectIdentifier,
        mergeRequestId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        rebaseMode: GitRebaseMode,
        squash: GitSquashMode,
        squashedCommitMessage: String?,
        targetStatusesForLinkedIssues: List<TargetStatusForLinkedIssue>
    ): GitRebaseResult {
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            val project_jnv = jb.putContext("project")
            val project_jb =
                runtime.json.JsonBuilderContext(project_jnv.factory.objectNode(), project_jnv.factory, project_jnv.mapper)
            run {
                if (project != null) {
                    jsonify_ProjectIdentifier(project, project_jb, __service.registry)
                }
            }
            project_jnv.nodeSetter(project_jb.__node)
        }
        run {
            // This call sends the review under the key "mergeRequestId", not "reviewId" as the
            // other calls do. The key follows the parameter name.
            val mergeRequestId_jnv = jb.putContext("mergeRequestId")
            val mergeRequestId_jb =
                runtime.json.JsonBuilderContext(mergeRequestId_jnv.factory.objectNode(), mergeRequestId_jnv.factory, mergeRequestId_jnv.mapper)
            run {
                if (mergeRequestId != null) {
                    jsonify_ReviewIdentifier(mergeRequestId, mergeRequestId_jb, __service.registry)
                }
            }
            mergeRequestId_jnv.nodeSetter(mergeRequestId_jb.__node)
        }
        run {
            jb.put("deleteSourceBranch", deleteSourceBranch)
        }
        run {
            val rebaseMode_jnv = jb.putContext("rebaseMode")
            run {
                if (rebaseMode != null) {
                    jsonify_GitRebaseMode(rebaseMode, rebaseMode_jnv, __service.registry)
                }
            }
        }
        run {
            val squash_jnv = jb.putContext("squash")
            run {
                if (squash != null) {
                    jsonify_GitSquashMode(squash, squash_jnv, __service.registry)
                }
            }
        }

        // A null message leaves the key out entirely rather than writing a JSON null.
        run {
            if (squashedCommitMessage != null) {
                jb.put("squashedCommitMessage", squashedCommitMessage)
            }
        }


        run {
            // The array key is always written, so an empty list is sent as [] rather than left
            // out.
            val targetStatusesForLinkedIssues_jnv = jb.__node.putArray("targetStatusesForLinkedIssues")
            val targetStatusesForLinkedIssues_b = runtime.json.JsonArrayBuilderContext(
                targetStatusesForLinkedIssues_jnv,
                jb.__factory,
                jb.__mapper
            )

            // Each element gets its own array slot from pushContext and its own builder, so the
            // array keeps the list order.
            for (it in targetStatusesForLinkedIssues) run {
                val targetStatusesForLinkedIssues_b_b = targetStatusesForLinkedIssues_b.pushContext()
                val targetStatusesForLinkedIssues_b_b_jb =
                    runtime.json.JsonBuilderContext(targetStatusesForLinkedIssues_b_b.factory.objectNode(), targetStatusesForLinkedIssues_b_b.factory, targetStatusesForLinkedIssues_b_b.mapper)
                run {
                    jsonify_TargetStatusForLinkedIssue(it, targetStatusesForLinkedIssues_b_b_jb, __service.registry)
                }
                targetStatusesForLinkedIssues_b_b.nodeSetter(targetStatusesForLinkedIssues_b_b_jb.__node)
            }
        }
        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        // The reply is parsed with parse_GitRebaseResult, not the Http variant that
        // rebaseMergeRequestHttp uses.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "rebaseMergeRequest",
            params,
            true
        ) { json, registry -> parse_GitRebaseResult(json, registry) }
    }

    override suspend fun rebaseMergeRequestHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        rebaseMode: GitRebaseMode,
        squash: Boolean,
        squashedCommitMessage: String?
    ): GitRebaseResultHttp {
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            val project_jnv = jb.putContext("project")
            val project_jb =
                runtime.json.JsonBuilderContext(project_jnv.factory.objectNode(), project_jnv.factory, project_jnv.mapper)
            run {
                if (project != null) {
                    jsonify_ProjectIdentifier(project, project_jb, __service.registry)
                }
            }
            project_jnv.nodeSetter(project_jb.__node)
        }
        run {
            val reviewId_jnv = jb.putContext("reviewId")
            val reviewId_jb =
                runtime.json.JsonBuilderContext(reviewId_jnv.factory.objectNode(), reviewId_jnv.factory, reviewId_jnv.mapper)
            run {
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, reviewId_jb, __service.registry)
                }
            }
            reviewId_jnv.nodeSetter(reviewId_jb.__node)
        }
        run {
            jb.put("deleteSourceBranch", deleteSourceBranch)
        }
        run {
            val rebaseMode_jnv = jb.putContext("rebaseMode")
            run {
                if (rebaseMode != null) {
                    jsonify_GitRebaseMode(rebaseMode, rebaseMode_jnv, __service.registry)
                }
            }
        }
        run {
            // Here squash is a plain boolean, whereas rebaseMergeRequest sends a GitSquashMode
            // value under the same key.
            jb.put("squash", squash)
        }

        run {
            if (squashedCommitMessage != null) {
                jb.put("squashedCommitMessage", squashedCommitMessage)
            }
        }

        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        return __service.makeCallNotNull(
            "CodeReviewService",
            "rebaseMergeRequestHttp",
            params,
            true
        ) { json, registry -> parse_GitRebaseResultHttp(json, registry) }
    }

    override suspend fun rejectChanges(reviewId: String) {
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            // The review id is sent as a bare string, not as a serialized ReviewIdentifier object.
            jb.put("reviewId", reviewId)
        }
        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        // makeCall is used with no parser because this method returns nothing.
        __service.makeCall("CodeReviewService", "rejectChanges", params, true)
    }

}
