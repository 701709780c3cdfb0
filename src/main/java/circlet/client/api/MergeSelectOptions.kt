package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a merge request is to be merged, as chosen in the merge dialog.
 */
@ApiSerializable
data class MergeSelectOptions(
    val operation: Operation,
    val mergeMode: GitMergeMode,
    val rebaseMode: GitRebaseMode,
    val squashMode: GitSquashMode,
    val deleteSourceBranch: Boolean,
    val squashCommitMessage: String?,
    val targetStatusesForLinkedIssues: List<TargetStatusForLinkedIssue>
) {
    /**
     * Every mode field is sent with the options, whichever operation is chosen.
     */
    enum class Operation {
        Merge,
        Rebase,
        DryRun
    }
}
