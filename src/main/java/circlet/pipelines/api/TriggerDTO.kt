/*
 * Models what started a job run as a sealed class. Every subclass overrides the trigger time and
 * commit details, so a caller can read those two from any trigger and match on the subtype only
 * for the rest. The subclasses are declared at top level in this same file.
 */
package circlet.pipelines.api

import circlet.pipelines.types.RepositoryInProject
import circlet.platform.api.serialization.ApiSerializable

/**
 * What started a job run, with the time and the commit it ran for.
 */
@ApiSerializable
sealed class TriggerDTO {
    /**
     * A Long; the subclasses pass it through unchanged.
     */
    abstract val triggerTime: Long
    abstract val commitDetails: TriggerCommitDetailsDTO
}

/**
 * Also holds repository name, repository, branch and commit as separate fields beside
 * commitDetails, which has fields of the same names.
 */
data class GitPushTriggerDTO(
    override val triggerTime: Long,
    override val commitDetails: TriggerCommitDetailsDTO,
    val repoName: String,
    val repository: RepositoryInProject,
    val branch: String,
    val commit: String
) : TriggerDTO()

/**
 * reviewId is the numeric id of the opened review.
 */
data class CodeReviewOpenedTriggerDTO(
    override val triggerTime: Long,
    override val commitDetails: TriggerCommitDetailsDTO,
    val reviewId: Long
) : TriggerDTO()

data class CodeReviewClosedTriggerDTO(
    override val triggerTime: Long,
    override val commitDetails: TriggerCommitDetailsDTO,
    val reviewId: Long
) : TriggerDTO()

/**
 * The list may hold several branches deleted together.
 */
data class GitBranchDeletedTriggerDTO(
    override val triggerTime: Long,
    override val commitDetails: TriggerCommitDetailsDTO,
    val branches: List<String>
) : TriggerDTO()

/**
 * [userId] is null when no member started the run, [serviceName] when no service did.
 */
data class ManualTriggerDTO(
    override val triggerTime: Long,
    override val commitDetails: TriggerCommitDetailsDTO,
    val userId: String?,
    val serviceName: String?
) : TriggerDTO()

/**
 * Adds nothing beyond the two shared fields.
 */
data class ScheduleTriggerDTO(
    override val triggerTime: Long,
    override val commitDetails: TriggerCommitDetailsDTO
) : TriggerDTO()
