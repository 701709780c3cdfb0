package circlet.code.review.reviewerSelector

import circlet.code.api.ApprovalRule
import circlet.code.api.GroupedQualityGateCodeOwnersApproval

/**
 * The rule of a code owners approval: its owners may approve.
 */
fun GroupedQualityGateCodeOwnersApproval.getApprovalRule(): ApprovalRule = ApprovalRule(owners.map { it.name })
