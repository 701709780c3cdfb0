package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TargetStatusForLinkedIssue
import circlet.code.api.ApprovalRule
import circlet.code.api.ApprovalRuleCounter
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewService
import circlet.code.api.ReviewListQuickFilter
import circlet.platform.api.Ref
import kotlin.Pair
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Implements CodeReviewService by building JSON payloads for review queries and sending them through the API service.
private class CodeReviewServiceProxy : CodeReviewService {

    override suspend fun findReview(project: ProjectIdentifier, reviewId: ReviewIdentifier): Ref<CodeReviewRecord>? {
        val __args = run {
            // Passing false keeps Jackson's default of normalising BigDecimal values rather than
            // storing them exactly; every method here builds its arguments with the same factory
            // setup.
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            // The key strings are the names sent in the call, so renaming the Kotlin parameters
            // does not change the payload, but changing a key does.
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            // Identifiers go through the registry-aware serializers rather than
                            // being written as plain strings.
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                "reviewId".putValue {
                    value {
                        if (reviewId != null) {
                            jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                        }
                    }
                }
            }
            JsonObjectWrapper(__node) as JsonObject
        }
        // makeCall is used here, unlike the list methods, because the result is nullable and may
        // come back as null.
        return __service.makeCall("CodeReviewService", "findReview", __args, true) { __json, __registry ->
            parse_Ref_CodeReviewRecord(__json, __registry)
        }
    }
    override suspend fun getAllReviewCounts(): List<Pair<ReviewListQuickFilter, Int>> {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            // No arguments are needed, but an empty JSON object is still sent as the argument
            // payload.
            JsonObjectWrapper(__node) as JsonObject
        }
        return __service.makeCallNotNull("CodeReviewService", "getAllReviewCounts", __args, true) { __json, __registry ->
            parse_List_Pair_ReviewListQuickFilter_Int(__json, __registry)
        }
    }
    override suspend fun getApprovalRuleCounters(project: ProjectIdentifier, rules: List<ApprovalRule>): List<ApprovalRuleCounter> {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                "rules".putArray {
                    rules.forEach {
                        pushValue {
                            value {
                                jsonify_ApprovalRule(it, this, __service.registry)
                            }
                        }
                    }
                }
            }
            JsonObjectWrapper(__node) as JsonObject
        }
        // makeCallNotNull matches the non-null list return type.
        return __service.makeCallNotNull("CodeReviewService", "getApprovalRuleCounters", __args, true) { __json, __registry ->
            parse_List_ApprovalRuleCounter(__json, __registry)
        }
    }
    override suspend fun getAutoUpdateTargetIssueStatusId(project: ProjectIdentifier): String? {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
            }
            JsonObjectWrapper(__node) as JsonObject
        }
        // Uses makeCall because the declared result is a nullable String.
        return __service.makeCall("CodeReviewService", "getAutoUpdateTargetIssueStatusId", __args, true) { __json, __registry ->
            parse_String(__json, __registry)
        }
    }
    override suspend fun getAutoUpdateTargetIssueStatusIds(project: ProjectIdentifier, mergeRequestId: String, issueIds: List<String>): List<TargetStatusForLinkedIssue> {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                // Unlike project, mergeRequestId and the issue ids are written as raw strings, not
                // through a registry-aware serializer.
                put("mergeRequestId", mergeRequestId)
                "issueIds".putArray {
                    issueIds.forEach {
                        push(it)
                    }
                }
            }
            JsonObjectWrapper(__node) as JsonObject
        }
        return __service.makeCallNotNull("CodeReviewService", "getAutoUpdateTargetIssueStatusIds", __args, true) { __json, __registry ->
            parse_List_TargetStatusForLinkedIssue(__json, __registry)
        }
    }
}
