package circlet.code.review.reviewerSelector

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.GroupedQualityGateCodeOwnersApproval
import circlet.code.api.QualityGateApproval
import circlet.code.api.SuggestedReviewers
import circlet.platform.api.Ref
import circlet.platform.client.ConnectionStatusSource
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingProperty
import runtime.reactive.Property
import runtime.reactive.property.map
import runtime.x.XFilteredListState

/**
 * Picks the reviewers of a review: the optional ones, and the people in the places the quality
 * gate's approval rules and code owners ask for.
 */
interface ReviewerSelectorVM : Lifetimed {
    val connectionStatusSource: ConnectionStatusSource
    val projectRef: Property<Ref<PR_Project>>
    val projectIdentifier: Property<ProjectIdentifier.Id>
    val authors: Property<List<Ref<TD_MemberProfile>>>
    val suggestedReviewersAsync: LoadingProperty<SuggestedReviewers>
    val optionalReviewers: Property<List<Ref<TD_MemberProfile>>>

    /**
     * The approval rules of the quality gate; null when the review has no quality gate.
     */
    val staticApprovalRules: Property<List<ApprovalRuleVM<QualityGateApproval>>?>
    val codeOwnerApprovalRules: Property<List<ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval>>?>
    /**
     * As built by allApprovalRules: null only when both lists are null, a single null list
     * counting as empty; rules come before code owner rules.
     */
    val allApprovalRules: Property<List<ApprovalRuleVM<out Any>>?>

    suspend fun addReviewer(profile: Ref<TD_MemberProfile>)
    suspend fun removeReviewer(profile: Ref<TD_MemberProfile>)

    /**
     * The people that may be added as optional reviewers, filtered by what the user types.
     */
    fun getOptionalReviewersDropdownListState(lifetime: Lifetime): XFilteredListState<ParticipantSelectorItem>
}

/**
 * The approval rules followed by the code owner rules; null when there are neither.
 */
fun ReviewerSelectorVM.allApprovalRules(): Property<List<ApprovalRuleVM<out Any>>?> =
    map(staticApprovalRules, codeOwnerApprovalRules) { static, codeOwners ->
        if (static == null && codeOwners == null) null else static.orEmpty() + codeOwners.orEmpty()
    }
