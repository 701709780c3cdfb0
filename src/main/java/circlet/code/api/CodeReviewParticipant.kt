package circlet.code.api

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A participant of a review. [state] is the verdict of a reviewer, null until given; the slots
 * are the quality gate places the reviewer fills.
 */
@ApiSerializable
data class CodeReviewParticipant(
    val user: Ref<TD_MemberProfile>,
    val role: CodeReviewParticipantRole,
    @Deprecated("Use reviewerState")
    val state: ReviewerState?,
    val theirTurn: Boolean?,
    val addedAt: KotlinXDateTime?,
    val qualityGateSlots: List<CodeReviewParticipantQualityGateSlot>?,
    val codeOwnerSlots: List<CodeReviewParticipantCodeOwnerSlot>?
)
