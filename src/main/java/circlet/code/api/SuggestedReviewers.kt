package circlet.code.api

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * Members suggested as reviewers, in general and for the rules of the quality gate.
 */
@ApiSerializable
data class SuggestedReviewers(
    val suggestedReviewers: List<Ref<TD_MemberProfile>>,
    val ruleSuggestions: List<ApprovalRuleSuggestedReviewers> = emptyList(),
    val codeOwnerSuggestions: List<CodeOwnerSuggestedReviewers>? = null
) {
    /**
     * Everyone suggested, each once, in the order above.
     */
    val allSuggestions: List<Ref<TD_MemberProfile>>
        get() = (suggestedReviewers + ruleSuggestions.flatMap { it.profiles } + codeOwnerSuggestions.orEmpty().flatMap { it.profiles }).distinct()
}

/**
 * Members suggested for the approval rule [approvedBy].
 */
@ApiSerializable
data class ApprovalRuleSuggestedReviewers(val approvedBy: List<String>, val profiles: List<Ref<TD_MemberProfile>>)

/**
 * Owners suggested for the files [pattern] matches.
 */
@ApiSerializable
data class CodeOwnerSuggestedReviewers(val pattern: String, val profiles: List<Ref<TD_MemberProfile>>)
