package circlet.code.review

/**
 * The approval of the code owners of the files [patterns] match.
 */
interface CodeOwnerApprovalRuleVM : ApprovalRuleVM {
    /**
     * Taken as they are from the grouped code owners approval.
     */
    val patterns: List<String>
}
