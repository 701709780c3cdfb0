package circlet.code.review

import circlet.code.api.CodeReviewParticipants
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.QualityGatePermission
import runtime.reactive.IVMBase
import runtime.reactive.LoadingProperty
import runtime.reactive.Property

/**
 * The quality gate of a merge request: its rules, who satisfies them, and whether it lets the
 * merge through ([passed], null while unknown).
 */
interface QualityGateVM : IVMBase {
    val participants: Property<CodeReviewParticipants>
    val qualityGateSettings: MergeRequestQualityGateSettings
    val passed: Boolean?
    val permission: QualityGatePermission
    val hasFailedChecks: LoadingProperty<Boolean>
    val restrictionItemResolver: RestrictionItemResolverImpl
    /**
     * Rules of plain approvals. Code owner rules are kept apart in codeOwnerRules, where each also
     * carries its path patterns.
     */
    val approvalRules: List<ApprovalRuleVM>
    val codeOwnerRules: List<CodeOwnerApprovalRuleVM>
}
