/*
 * An approval rule view that forwards everything to impl except passed, taken from the approval.
 */
package circlet.code.review

import circlet.code.api.QualityGateApproval

internal class QualityGateVMImplApprovalRulesClosure1x1(
    impl: ApprovalRuleVMImpl,
    approval: QualityGateApproval
) : ApprovalRuleVM by impl {
    override val passed: Boolean? = approval.passed
}
