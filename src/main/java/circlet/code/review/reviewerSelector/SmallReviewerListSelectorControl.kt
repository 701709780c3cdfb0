/*
 * Models each row of a compact reviewer list as one of three variants, each exposing a string key,
 * a reactive suggested-reviewer list and a reactive selected profile. The two slot variants hand
 * out their ApprovalRuleVM's own properties, so controls built over one rule model share its
 * state.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.GroupedQualityGateCodeOwnersApproval
import circlet.code.api.QualityGateApproval
import circlet.platform.api.Ref
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.property

sealed class SmallReviewerListSelectorControl {
    /**
     * Starts with the runtime class's simple name, so keys from different variants never collide
     * even when their remaining parts match.
     */
    abstract val key: String

    abstract val suggestedReviewers: Property<LoadingValue<List<Ref<TD_MemberProfile>>>>

    abstract val profile: Property<Ref<TD_MemberProfile>?>

    data class OptionalReviewer(
        val participant: CodeReviewParticipant
    ) : SmallReviewerListSelectorControl() {
        override val key: String = "${this::class.simpleName}:${participant.user.id}"

        // Always an already loaded empty list, so an optional reviewer never shows a loading state
        // or any suggestions.
        override val suggestedReviewers: Property<LoadingValue.Loaded<List<Ref<TD_MemberProfile>>>> = property(LoadingValue.Loaded(emptyList()))

        override val profile: Property<Ref<TD_MemberProfile>?> = property(participant.user)
    }

    data class RequiredReviewerSlot(
        val index: Int,
        val ruleModel: ApprovalRuleVM<QualityGateApproval>
    ) : SmallReviewerListSelectorControl() {
        /**
         * For example, index 1 yields "RequiredReviewerSlot:1:" plus the rule's identifier, so
         * slots of one rule differ only by index.
         */
        override val key: String = "${this::class.simpleName}:${index}:${approvalRuleStringIdentifier(ruleModel.approval.approvedBy)}"

        override val suggestedReviewers: Property<LoadingValue<List<Ref<TD_MemberProfile>>>> = ruleModel.suggestedReviewers

        /**
         * Same property object as the rule model's slot, so a write through either side is seen by
         * both.
         */
        override val profile: Property<Ref<TD_MemberProfile>?> = ruleModel.slots[index]
    }

    data class CodeOwnerSlot(
        val ruleModel: ApprovalRuleVM<GroupedQualityGateCodeOwnersApproval>
    ) : SmallReviewerListSelectorControl() {
        override val key = "${this::class.simpleName}:${approvalRuleStringIdentifier(ruleModel.approval.getApprovalRule().approvedBy)}"

        override val suggestedReviewers: Property<LoadingValue<List<Ref<TD_MemberProfile>>>> = ruleModel.suggestedReviewers

        // A code owner rule has a single slot
        override val profile: Property<Ref<TD_MemberProfile>?> = ruleModel.slots[0]
    }
}
