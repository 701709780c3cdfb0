package circlet.code.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.code.api.CodeReviewService
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.CodeReviewWithCount
import circlet.code.api.ReviewSorting
import circlet.code.api.ReviewType
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObject

/**
 * Client-side CodeReviewService that packs each call's arguments into a JSON object and sends them
 * through __service by service and method name.
 */
internal class CodeReviewServiceProxy() : CodeReviewService {

    override suspend fun listReviewsHttp(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        state: CodeReviewStateFilter?,
        text: String?,
        author: ProfileIdentifier?,
        from: KotlinXDate?,
        to: KotlinXDate?,
        sort: ReviewSorting,
        reviewer: ProfileIdentifier?,
        type: ReviewType?
    ): Batch<CodeReviewWithCount> {
        val arguments = jsonObject {
            // batchInfo and project are required, so their keys are always written.
            this.putContext("batchInfo").apply {
                value { jsonify_BatchInfo(batchInfo, this, __service.registry); }
            }
            
            this.putContext("project").apply {
                value { jsonify_ProjectIdentifier(project, this, __service.registry); }
            }
            
            // Each nullable filter is written only when set, so a null filter leaves its key out
            // of the request rather than sending JSON null.
            if (state != null) {
                val stateTyped = state
                this.putContext("state").apply {
                    jsonify_CodeReviewStateFilter(stateTyped, this, __service.registry);
                }
            }
            if (text != null) {
                val textTyped = text
                this.put("text", textTyped)
            }
            
            if (author != null) {
                val authorTyped = author
                this.putContext("author").apply {
                    value { jsonify_ProfileIdentifier(authorTyped, this, __service.registry); }
                }
            }
            
            // Dates are sent in their internalCompat form, not as the KotlinXDate object itself.
            if (from != null) {
                val fromTyped = from
                this.put("from", fromTyped?.internalCompat)
            }
            
            if (to != null) {
                val toTyped = to
                this.put("to", toTyped?.internalCompat)
            }
            
            // sort is non-null and is always written, even when every filter is absent.
            this.putContext("sort").apply {
                jsonify_ReviewSorting(sort, this, __service.registry);
            }
            
            if (reviewer != null) {
                val reviewerTyped = reviewer
                this.putContext("reviewer").apply {
                    value { jsonify_ProfileIdentifier(reviewerTyped, this, __service.registry); }
                }
            }
            
            if (type != null) {
                val typeTyped = type
                this.putContext("type").apply {
                    jsonify_ReviewType(typeTyped, this, __service.registry);
                }
            }
            
        }
        // The service and method strings must match the names the receiving side dispatches on.
        // listReviewsHttp2 decodes the response.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "listReviewsHttp",
            arguments,
            true,
            parser = { elem, registry -> listReviewsHttp2(elem, registry) }
        )
    }

    override suspend fun listReviewsProjectList(
        from: KotlinXDate,
        to: KotlinXDate,
        type: ReviewType,
        participant: ProfileIdentifier
    ): List<Ref<PR_Project>> {
        // All four arguments are non-null, so every key is always present.
        val arguments = jsonObject {
            this.put("from", from?.internalCompat)
            this.put("to", to?.internalCompat)
            this.putContext("type").apply {
                jsonify_ReviewType(type, this, __service.registry);
            }
            
            this.putContext("participant").apply {
                value { jsonify_ProfileIdentifier(participant, this, __service.registry); }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "listReviewsProjectList",
            arguments,
            true,
            parser = { elem, registry -> listReviewsProjectList2(elem, registry) }
        )
    }
}
