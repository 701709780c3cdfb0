package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewService
import circlet.code.api.MergeRequestRecord
import circlet.code.api.PossibleReviewer
import circlet.code.api.PrincipalCodeReviewSettings
import circlet.code.api.QualityGateExternalStatus
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Proxy methods that send the code review service calls.
// Each method builds its JSON payload and hands it to the API service.
@Suppress("ObjectPropertyName")
private class CodeReviewServiceProxy(val __service: ApiService) : CodeReviewService {

    override suspend fun getOpenMergeRequests(
        project: ProjectIdentifier,
        repositoryName: String,
        sourceBranchHeads: List<String>,
        targetBranchHead: String?
    ): List<Ref<MergeRequestRecord>> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            // The nested object is filled from the project first and only then attached under
            // "project", so the key is present even if nothing was written into it.
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            // JSON keys are literal strings that must match the parameter names the call expects;
            // ObjectNode keeps insertion order, so the payload lists keys in the order they are
            // put here.
            put("repositoryName", repositoryName)
            val __array: ArrayNode = __factory.arrayNode()
            // The array is attached to the root before it is filled; pushes below still land in
            // the sent payload because the root holds the same node. An empty list is sent as [],
            // never omitted.
            __node.set<JsonNode>("sourceBranchHeads", __array)
            val __arr = JsonArrayBuilderContext(__array, __factory, __mapper)
            for (x in sourceBranchHeads) {
                __arr.push(x)
            }
            // A null head leaves the "targetBranchHead" key out entirely rather than sending a
            // JSON null.
            targetBranchHead?.let { v -> put("targetBranchHead", v) }
        }
        // The service and method names are plain strings, so renaming this Kotlin method does not
        // change what is called; they must stay in step with the receiving side.
        return __service.makeCallNotNull(
            "CodeReviewService", "getOpenMergeRequests",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_List_Ref_MergeRequestRecord(__json, __registry) }
        )
    }

    override suspend fun getPossibleQualityGateExternalStatuses(
        project: ProjectIdentifier,
        repositoryName: String
    ): List<QualityGateExternalStatus> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("repositoryName", repositoryName)
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleQualityGateExternalStatuses",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_List_QualityGateExternalStatus(__json, __registry) }
        )
    }

    override suspend fun getPossibleReviewers(reviewId: String, term: String, batchInfo: BatchInfo): Batch<Ref<TD_MemberProfile>> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            put("reviewId", reviewId)
            put("term", term)
            // Paging info goes in as its own nested object under "batchInfo", next to the search
            // term.
            putContext("batchInfo").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                batchInfo?.let { v -> jsonify_BatchInfo(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleReviewers",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_Batch_Ref_TD_MemberProfile(__json, __registry) }
        )
    }

    override suspend fun getPossibleReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        targetBranch: String,
        batchInfo: BatchInfo,
        term: String
    ): Batch<PossibleReviewer> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("repository", repository)
            put("targetBranch", targetBranch)
            putContext("batchInfo").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                batchInfo?.let { v -> jsonify_BatchInfo(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            // The term is written after "batchInfo" here, while getPossibleReviewers writes it
            // before. Only the key names matter to the receiver.
            put("term", term)
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleReviewersForMergeRequest",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_Batch_PossibleReviewer(__json, __registry) }
        )
    }

    override suspend fun getPossibleReviewersForMergeRequestV2(
        project: ProjectIdentifier,
        repository: String,
        targetBranchHead: String,
        batchInfo: BatchInfo,
        term: String,
        sourceBranchHead: String?,
        mergeRequestId: ReviewIdentifier?
    ): Batch<PossibleReviewer> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("repository", repository)
            put("targetBranchHead", targetBranchHead)
            putContext("batchInfo").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                batchInfo?.let { v -> jsonify_BatchInfo(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("term", term)
            // Both optional arguments are omitted when null. The merge request id becomes a nested
            // object only when one is given.
            sourceBranchHead?.let { v -> put("sourceBranchHead", v) }
            mergeRequestId?.let { v ->
                putContext("mergeRequestId").let {
                    val __objectNode = it.factory.objectNode()
                    val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                    jsonify_ReviewIdentifier(v, __object, __service.registry)
                    it.nodeSetter(__objectNode)
                }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleReviewersForMergeRequestV2",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_Batch_PossibleReviewer(__json, __registry) }
        )
    }

    override suspend fun getPrincipalSettings(): PrincipalCodeReviewSettings {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson)
        // This call takes no arguments, so an empty JSON object is sent as the payload.
        return __service.makeCallNotNull(
            "CodeReviewService", "getPrincipalSettings",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_PrincipalCodeReviewSettings(__json, __registry) }
        )
    }
}
