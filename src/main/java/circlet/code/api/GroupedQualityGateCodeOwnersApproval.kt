package circlet.code.api

/**
 * The code owner approvals of one set of owners, for all their patterns.
 */
data class GroupedQualityGateCodeOwnersApproval(
    val patterns: List<String>,
    val owners: List<QualityGateCodeOwner>,
    val passed: Boolean?
)
