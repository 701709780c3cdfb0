package circlet.code.repositories.settings

import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

/**
 * The quality gate of a protected branch, as its "merge-quality-gate" JSON object holds it
 * (written back by BranchSetting.toJson): who may merge regardless ("allow-merge"), the external
 * statuses ("ext-status") and automation jobs that must pass, the approvals needed, whether code
 * owners must approve, and the safe merge configuration ("safe-merge": {"config-oid"}).
 */
data class MergeRequestQualityGateSetting(
    val allowMergeFor: Set<String> = emptySet(),
    val externalStatus: List<ExternalStatus> = emptyList(),
    val automationJobs: Set<String> = emptySet(),
    val approvals: List<Approval> = emptyList(),
    val codeOwnersApproval: Boolean = false,
    val safeMergeConfigOid: String? = null
) {
    /**
     * [minApproval] approvals by the people, teams or roles in [approvedBy]; empty means anyone.
     */
    data class Approval(val minApproval: Int, val approvedBy: Set<String>)

    /**
     * The status [taskName] that [serviceName] reports, written as "service:task"; a name
     * without ':' is a service whose every task counts.
     */
    data class ExternalStatus(val serviceName: String, val taskName: String?) {
        /**
         * Inverse of parse: ExternalStatus("ci", null) gives "ci" and ExternalStatus("ci",
         * "build") gives "ci:build".
         */
        fun serialize(): String = if (taskName == null) serviceName else "$serviceName:$taskName"

        companion object {
            /**
             * Splits at the first ':', so the task keeps any later colons: "ci:build:fast" gives
             * service "ci" and task "build:fast". "ci:" gives an empty task, not null.
             */
            fun parse(text: String): ExternalStatus =
                text.indexOf(':').let { i -> if (i < 0) ExternalStatus(text, null) else ExternalStatus(text.substring(0, i), text.substring(i + 1)) }
        }
    }

    companion object {
        /**
         * Missing keys give the defaults, so an empty object is a gate that asks for nothing.
         */
        fun parse(obj: JsonObject): MergeRequestQualityGateSetting {
            // A missing key gives an empty list rather than null.
            fun strings(key: String) = obj[key]?.asArray()?.elements()?.map { it.asValue().stringValue() }.orEmpty()
            // Allow-merge and automation jobs become sets, dropping duplicates; external statuses
            // stay a list, keeping order and repeats.
            return MergeRequestQualityGateSetting(
                allowMergeFor = strings("allow-merge").toSet(),
                externalStatus = strings("ext-status").map { ExternalStatus.parse(it) },
                automationJobs = strings("automation-jobs").toSet(),
                approvals = obj["approvals"]?.asArray()?.elements()?.map { element ->
                    val approval = element.asObject()
                    // A missing "min-approvals" gives 0 and a missing "approved-by" an empty set,
                    // which means anyone may approve.
                    Approval(
                        approval["min-approvals"]?.asValue()?.intValue() ?: 0,
                        approval["approved-by"]?.asArray()?.elements()?.map { it.asValue().stringValue() }.orEmpty().toSet()
                    )
                }.orEmpty(),
                codeOwnersApproval = obj["code-owners-approval"]?.asValue()?.boolValue() ?: false,
                safeMergeConfigOid = obj["safe-merge"]?.asObject()?.get("config-oid")?.asValue()?.stringValue()
            )
        }
    }
}
