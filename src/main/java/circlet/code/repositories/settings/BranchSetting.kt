/*
 * Converts a branch rule between its JSON object form and the BranchSetting value, and turns its
 * patterns into a GitBranchFilter. parse reads each key independently, and any key it does not
 * find takes the constructor default. toJson writes a key only when its value differs from that
 * default, so an object produced by toJson parses back to an equal setting. The one exception is
 * "pattern", which is always written. The nested quality gate is read through
 * MergeRequestQualityGateSetting.parse but written inline here, so both sides must use the same
 * key names.
 */
package circlet.code.repositories.settings

import circlet.client.api.GitBranchFilter
import circlet.client.api.GitBranchFilterType
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.jsonObjectNode
import runtime.json.putArray
import runtime.json.stringValue

data class BranchSetting(
    val branches: Set<String>,
    val regex: Boolean = false,
    val restrictCreate: Set<String> = emptySet(),
    val restrictPush: Set<String> = emptySet(),
    val restrictDelete: Set<String> = emptySet(),
    val restrictForcePush: Set<String> = emptySet(),
    val qualityGate: MergeRequestQualityGateSetting? = null,
    var linearHistory: Boolean = false
) {
    /**
     * Sorting gives the filter a stable order whatever the set's iteration order: {"main", "dev"}
     * becomes ["dev", "main"]. The regex flag picks RegEx and otherwise WildCard.
     */
    fun toFilter() = GitBranchFilter(branches.sorted(), if (regex) GitBranchFilterType.RegEx else GitBranchFilterType.WildCard)

    companion object {
        fun parse(obj: JsonObject): BranchSetting {
            // A missing key falls through the safe calls to an empty set. Repeated entries
            // collapse into one because the list is turned into a set.
            val branches = obj["pattern"]?.asArray()?.elements()?.map { it.asValue().stringValue() }?.toSet() ?: emptySet()
            val regex = obj["regex"]?.asValue()?.boolValue() ?: false
            val restrictCreate = obj["deny-create"]?.asArray()?.elements()?.map { it.asValue().stringValue() }?.toSet() ?: emptySet()
            val restrictPush = obj["deny-push"]?.asArray()?.elements()?.map { it.asValue().stringValue() }?.toSet() ?: emptySet()
            val restrictDelete = obj["deny-delete"]?.asArray()?.elements()?.map { it.asValue().stringValue() }?.toSet() ?: emptySet()
            val restrictForcePush = obj["deny-force-push"]?.asArray()?.elements()?.map { it.asValue().stringValue() }?.toSet() ?: emptySet()
            // The gate stays null unless the key is present and is read as an object.
            val qualityGate = obj["merge-quality-gate"]
                ?.asObject()
                ?.let { mqg -> MergeRequestQualityGateSetting.parse(mqg) }
            val linearHistory = obj["linear-history"]?.asValue()?.boolValue() ?: false
            return BranchSetting(branches, regex, restrictCreate, restrictPush, restrictDelete, restrictForcePush, qualityGate, linearHistory)
        }

        // Default values are left out to keep the stored JSON minimal.
        fun toJson(s: BranchSetting): JsonObject {
            return jsonObjectNode {
                putArray("pattern", s.branches)
                if (s.regex) {
                    put("regex", true)
                }
                if (s.restrictCreate.isNotEmpty()) {
                    putArray("deny-create", s.restrictCreate)
                }
                if (s.restrictPush.isNotEmpty()) {
                    putArray("deny-push", s.restrictPush)
                }
                if (s.restrictDelete.isNotEmpty()) {
                    putArray("deny-delete", s.restrictDelete)
                }
                if (s.restrictForcePush.isNotEmpty()) {
                    putArray("deny-force-push", s.restrictForcePush)
                }
                // A non-null gate is written as an object even when all its parts are empty, so it
                // round-trips as present rather than null.
                s.qualityGate?.let {
                    "merge-quality-gate".put {
                        if (it.allowMergeFor.isNotEmpty()) {
                            putArray("allow-merge", it.allowMergeFor)
                        }
                        if (it.externalStatus.isNotEmpty()) {
                            // Each external status is turned into its serialized form and stored
                            // as an array.
                            val statuses = it.externalStatus.map { it.serialize() }
                            putArray("ext-status", statuses)
                        }
                        if (it.automationJobs.isNotEmpty()) {
                            putArray("automation-jobs", it.automationJobs)
                        }
                        // Each approval becomes one array element. It always has "min-approvals",
                        // and has "approved-by" only when that set is non-empty.
                        if (it.approvals.isNotEmpty()) {
                            "approvals".putArray {
                                for (app in it.approvals) {
                                    push {
                                        put("min-approvals", app.minApproval)
                                        if (app.approvedBy.isNotEmpty()) {
                                            putArray("approved-by", app.approvedBy)
                                        }
                                    }
                                }
                            }
                        }
                        if (it.codeOwnersApproval) {
                            put("code-owners-approval", true)
                        }
                        // The comparison with true treats a null oid like an empty one, so
                        // "safe-merge" is written only when an oid is actually set.
                        if (it.safeMergeConfigOid?.isNotEmpty() == true) {
                            "safe-merge".put {
                                put("config-oid", it.safeMergeConfigOid)
                            }
                        }
                    }
                }
                if (s.linearHistory) {
                    put("linear-history", true)
                }
            }
        }

    }
}
