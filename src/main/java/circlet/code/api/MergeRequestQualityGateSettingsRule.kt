/*
 * One gate rule holding four lists of requirements. Each list is a required key that may be empty,
 * and every entry has its own nullable passed flag.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class MergeRequestQualityGateSettingsRule(
    val approvals: List<QualityGateApproval>,
    val codeOwnersApproval: List<QualityGateCodeOwnersApproval>,
    val externalStatuses: List<QualityGateExternalStatus>,
    val automationJobs: List<QualityGateAutomationJob>
)
