package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The latest evaluation of an automation script, or none for a blob never evaluated.
 */
@ApiSerializable
sealed class AbstractDslEvaluationDTO {
    /**
     * A single object, as it carries no data. The channels may also send null, so callers handle
     * both.
     */
    object NoEvaluationDTO : AbstractDslEvaluationDTO()

    /**
     * The evaluationId here is the one that rerunScriptEvaluation takes.
     */
    data class DslEvaluationDTO(
        val repoName: String,
        val branch: String,
        val commit: String,
        val blob: String,
        val status: DslEvaluationStatus,
        val evaluationId: String
    ) : AbstractDslEvaluationDTO()
}
