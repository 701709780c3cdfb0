package circlet.code.review

import circlet.client.api.GitMergeMode
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitSquashMode
import circlet.client.api.MergeSelectOptions
import circlet.client.api.TargetStatusForLinkedIssue
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.persistence.Persistence
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.XTrackable
import runtime.reactive.mutableProperty
import runtime.reactive.property

/**
 * The choices of the merge dialog: how to merge, the squash commit message, whether to delete the
 * source branch, and the statuses the linked issues move to.
 */
interface MergeOperationVM : Lifetimed {
    /**
     * Mutable so the dialog can switch it. toMergeSelectOptions turns Merge into a merge and every
     * other operation into a rebase.
     */
    val operationType: MutableProperty<MergeButtonVM.Operation>
    /**
     * Fixed for the life of the dialog. Only the operation, auto-squash, branch deletion, message
     * and issue statuses change.
     */
    val mergeMode: Property<GitMergeMode>
    val rebaseMode: Property<GitRebaseMode>

    /**
     * Whether to squash fixup commits on their own; null when the merge request has none to
     * squash.
     */
    val autoSquash: MutableProperty<Boolean>?
    val deleteSourceBranch: MutableProperty<Boolean>
    val commitMessage: MutableProperty<String>

    /**
     * The target branch takes no merge commits, so only the rebase operations apply.
     */
    val enforceLinearHistory: Boolean
    val linkedIssues: List<TargetIssueStatus>
    val showErrorLabels: Boolean

    /**
     * The options as the server takes them: RebaseSquash squashes ALL commits, otherwise an enabled
     * auto-squash gives AUTO and anything else NONE; the commit message only goes with a squash.
     */
    fun toMergeSelectOptions(): XTrackable.() -> MergeSelectOptions

    /**
     * A linked issue and the status it moves to on merge ([statusId], null to keep it);
     * [hasOtherOpenedMergeRequests] tells that another open merge request is linked to it too.
     */
    class TargetIssueStatus(
        val issueId: String,
        val statusId: MutableProperty<String?>,
        val hasOtherOpenedMergeRequests: Boolean
    )

    companion object {
        /**
         * With autoSquash false the property is null, so the option is absent rather than off. A
         * null commit message becomes empty.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(
            lifetime: Lifetime,
            persistence: Persistence,
            operationType: MergeButtonVM.Operation,
            mergeMode: GitMergeMode,
            rebaseMode: GitRebaseMode,
            autoSquash: Boolean,
            deleteSourceBranch: Boolean,
            commitMessage: String?,
            enforceLinearHistory: Boolean,
            linkedIssues: List<TargetIssueStatus>,
            showErrorLabels: Boolean = true
        ): MergeOperationVM = MergeOperationVMImpl(
            lifetime, operationType, mergeMode, rebaseMode, autoSquash, deleteSourceBranch, commitMessage, enforceLinearHistory, linkedIssues,
            showErrorLabels
        )
    }
}

private class MergeOperationVMImpl(
    override val lifetime: Lifetime,
    operationType: MergeButtonVM.Operation,
    mergeMode: GitMergeMode,
    rebaseMode: GitRebaseMode,
    autoSquash: Boolean,
    deleteSourceBranch: Boolean,
    commitMessage: String?,
    override val enforceLinearHistory: Boolean,
    override val linkedIssues: List<MergeOperationVM.TargetIssueStatus>,
    override val showErrorLabels: Boolean
) : MergeOperationVM {
    override val operationType = mutableProperty(operationType)
    override val mergeMode: Property<GitMergeMode> = property(mergeMode)
    override val rebaseMode: Property<GitRebaseMode> = property(rebaseMode)
    /**
     * False yields null, so auto-squash can never be turned on later. True starts it enabled.
     */
    override val autoSquash: MutableProperty<Boolean>? = if (autoSquash) mutableProperty(true) else null
    override val deleteSourceBranch = mutableProperty(deleteSourceBranch)
    /**
     * Null becomes empty, which toMergeSelectOptions sends as no message.
     */
    override val commitMessage = mutableProperty(commitMessage.orEmpty())

    /**
     * Reads every choice with live, so a tracking caller is recomputed on any change. Example:
     * RebaseSquash with an empty message gives ALL and a null message.
     */
    override fun toMergeSelectOptions(): XTrackable.() -> MergeSelectOptions = {
        val type = operationType.live
        MergeSelectOptions(
            if (type == MergeButtonVM.Operation.Merge) MergeSelectOptions.Operation.Merge else MergeSelectOptions.Operation.Rebase,
            mergeMode.live,
            rebaseMode.live,
            when {
                // RebaseSquash wins over auto-squash, whatever autoSquash holds.
                type == MergeButtonVM.Operation.RebaseSquash -> GitSquashMode.ALL
                autoSquash?.live == true -> GitSquashMode.AUTO
                else -> GitSquashMode.NONE
            },
            deleteSourceBranch.live,
            commitMessage.live.takeIf { type == MergeButtonVM.Operation.RebaseSquash && it.isNotEmpty() },
            linkedIssues.map { TargetStatusForLinkedIssue(it.issueId, it.statusId.live) }
        )
    }
}
