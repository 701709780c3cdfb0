/*
 * A code owner rule view: every ApprovalRuleVM member comes from impl, while passed and the
 * patterns are read once from the grouped approval.
 */
package circlet.code.review

import circlet.code.api.GroupedQualityGateCodeOwnersApproval

internal class QualityGateVMImplCodeOwnerRulesClosure1x1(
    impl: ApprovalRuleVMImpl,
    approval: GroupedQualityGateCodeOwnersApproval
) : CodeOwnerApprovalRuleVM, ApprovalRuleVM by impl {
    override val passed: Boolean? = approval.passed
    override val patterns: List<String> = approval.patterns
}
