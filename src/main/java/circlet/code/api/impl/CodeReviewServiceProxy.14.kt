package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewService
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.QualityGatePermission
import circlet.code.api.ReviewChangeReadingState
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Implements CodeReviewService by packing each call's arguments into a JSON object and sending it
 * under a service name and method name given as strings. The call depends on those strings and the
 * JSON keys, not on the Kotlin names, so renaming a parameter must leave its key unchanged.
 */
internal class CodeReviewServiceProxy : CodeReviewService {
    override suspend fun getProtectedBranchSettings(project: ProjectIdentifier, repositoryName: String, branch: String): ProtectedBranchSettings {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            put("branch", branch)
        })
        // Every method has the same shape: build the payload, make the named call, then parse the
        // reply into the declared return type.
        return __service.makeCallNotNull("CodeReviewService", "getProtectedBranchSettings", _payload, true) { json, registry -> parse_ProtectedBranchSettings(json, registry) }
    }

    override suspend fun getQualityGate(project: ProjectIdentifier, repositoryName: String, branchHead: String): MergeRequestQualityGateSettings {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            put("branchHead", branchHead)
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGate", _payload, true) { json, registry -> parse_MergeRequestQualityGateSettings(json, registry) }
    }

    override suspend fun getQualityGatePermissionForHead(project: ProjectIdentifier, repositoryName: String, branchHead: String): QualityGatePermission {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            put("branchHead", branchHead)
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGatePermissionForHead", _payload, true) { json, registry -> parse_QualityGatePermission(json, registry) }
    }

    /**
     * batchInfo selects which page of matching members comes back. term is sent unchanged, even
     * when it is empty.
     */
    override suspend fun getQualityGateReviewers(project: ProjectIdentifier, approvedBy: ApprovalRule, term: String, batchInfo: BatchInfo): Batch<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            "approvedBy" putValue { value { jsonify_ApprovalRule(approvedBy, this, __service.registry) } }
            put("term", term)
            "batchInfo" putValue { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGateReviewers", _payload, true) { json, registry -> parse_Batch_Ref_TD_MemberProfile(json, registry) }
    }

    override suspend fun getQualityGateV2(project: ProjectIdentifier, repositoryName: String, sourceBranchHead: String?, targetBranchHead: String): MergeRequestQualityGateSettings {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            // A null sourceBranchHead leaves the key out of the payload entirely instead of
            // writing a JSON null.
            if (sourceBranchHead != null) put("sourceBranchHead", sourceBranchHead)
            put("targetBranchHead", targetBranchHead)
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGateV2", _payload, true) { json, registry -> parse_MergeRequestQualityGateSettings(json, registry) }
    }

    override suspend fun getReviewChangeReadingStates(reviewId: String): List<ReviewChangeReadingState> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("reviewId", reviewId)
        })
        return __service.makeCallNotNull("CodeReviewService", "getReviewChangeReadingStates", _payload, true) { json, registry -> parse_List_ReviewChangeReadingState(json, registry) }
    }

}
