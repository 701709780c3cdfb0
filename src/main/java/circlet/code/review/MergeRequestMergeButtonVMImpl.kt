/*
 * Drives the merge button for one merge request. It loads the target branch protection settings,
 * whether auto-squash is possible, a suggested squash message and the linked issue states, then
 * combines them into one MergeOperationVM once all are loaded. merge() reads the user's current
 * choices from that operation and calls either the merge or the rebase endpoint of the code review
 * service. It turns the reply into a MergeResult with a message and a commit id. merge() and
 * startSafeMerge() need the operation to be loaded first; stopSafeMerge() does not.
 */
package circlet.code.review

import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeStatus
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitSquashMode
import circlet.client.api.PR_Project
import circlet.client.api.PR_ProjectComplete
import circlet.client.api.ProjectIdentifier
import circlet.client.api.TargetStatusForLinkedIssue
import circlet.client.api.identifier
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.SafeMergeMessage
import circlet.code.api.branchPair
import circlet.code.api.identifier
import circlet.code.api.impl.codeReviewService
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import circlet.tiers.TiersVm
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.nested
import runtime.persistence.Persistence
import runtime.reactive.CellTracker
import runtime.reactive.LoadingProperty
import runtime.reactive.Property
import runtime.reactive.awaitLoaded
import runtime.reactive.getOrNull
import runtime.reactive.load
import runtime.reactive.mapLoading
import runtime.reactive.property.map

class MergeRequestMergeButtonVMImpl(
    override val lifetime: Lifetime,
    val client: KCircletClient,
    val tiers: TiersVm,
    val persistence: Persistence,
    val projectComplete: PR_ProjectComplete,
    override val mergeRequest: Ref<MergeRequestRecord>,
    override val mergePreview: Property<MergePreview>,
    override val targetBranchSettings: LoadingProperty<ProtectedBranchSettings>,
    private val linkedIssues: LoadingProperty<List<MergeOperationVM.TargetIssueStatus>>
) : MergeButtonVM {

    /**
     * Resolved once when the object is built, so the repository exposed below is fixed for this
     * instance.
     */
    private val branchPair = mergeRequest.resolve().branchPair

    override val projectRef: Ref<PR_Project> = projectComplete.project

    override val repository = branchPair.repository

    /**
     * Awaited inside operation; it becomes the default text for a squash commit message.
     */
    private val suggestedCommitMessage = load { codeReviewService(client.api).suggestMergeRequestSquashMessage(mergeRequest.id) }

    /**
     * Awaited inside operation and passed to MergeOperationVM.create, so it can shape which
     * auto-squash choices the operation offers.
     */
    val canAutoSquash: LoadingProperty<Boolean> = load {
        codeReviewService(client.api).canAutoSquashMergeRequest(projectComplete.identifier as ProjectIdentifier, mergeRequest.identifier)
    }

    /**
     * Rebuilt from each loaded value of targetBranchSettings. If linear history is enforced,
     * Rebase is the preferred type, otherwise Merge. The three awaits run one after another, so
     * the operation appears only when settings, auto-squash flag, message and issues have all
     * loaded.
     */
    override val operation: LoadingProperty<MergeOperationVM> =
        mapLoading(targetBranchSettings) { protectedBranchSettings ->
            val preferredOperationType =
                if (protectedBranchSettings.enforceLinearHistory) MergeButtonVM.Operation.Rebase else MergeButtonVM.Operation.Merge
            val canAutoSquash = this@MergeRequestMergeButtonVMImpl.canAutoSquash.awaitLoaded(lifetime)
            val suggestedCommitMessage = this@MergeRequestMergeButtonVMImpl.suggestedCommitMessage.awaitLoaded(lifetime)
            val linkedIssues = this@MergeRequestMergeButtonVMImpl.linkedIssues.awaitLoaded(lifetime)
            // Merge and rebase modes both start at FF; the linear-history flag is also passed on
            // separately from the preferred type.
            MergeOperationVM.create(
                lifetime,
                persistence,
                preferredOperationType,
                GitMergeMode.FF,
                GitRebaseMode.FF,
                canAutoSquash,
                true,
                suggestedCommitMessage,
                protectedBranchSettings.enforceLinearHistory,
                linkedIssues
            )
        }

    override val mergeStatus: Property<GitMergeStatus?> = map(mergePreview, MergeRequestMergeButtonVMImplMergeStatusClosure)
    override val isSafeMerge: Property<Boolean?> = map(mergePreview, MergeRequestMergeButtonVMImplIsSafeMergeClosure)

    override suspend fun merge(): MergeButtonVM.MergeResult {
        // Throws IllegalStateException if the operation is still loading or failed to load, so
        // callers must wait for it.
        val operation = checkNotNull(operation.value.getOrNull())
        // Takes the status each linked issue currently has selected, to be applied on the server
        // together with the merge.
        val linkedIssuesStatusChange = operation.linkedIssues.map { TargetStatusForLinkedIssue(it.issueId, it.statusId.value) }
        // A message is sent only for RebaseSquash. An empty edited message falls back to the merge
        // request title, while a message made only of spaces is kept as is.
        val squashCommitMessage = if (operation.operationType.value == MergeButtonVM.Operation.RebaseSquash) {
            operation.commitMessage.value.ifEmpty { null } ?: mergeRequest.resolve().title
        } else null

        return when (operation.operationType.value) {
            MergeButtonVM.Operation.Merge -> {
                val result = codeReviewService(client.api).mergeMergeRequest(
                    mergeRequest.resolve().project.identifier as ProjectIdentifier,
                    mergeRequest.identifier,
                    deleteSourceBranch = operation.deleteSourceBranch.value,
                    mergeMode = operation.mergeMode.value,
                    squash = when {
                        // autoSquash may be null; both null and false give NONE.
                        operation.autoSquash?.value == true -> GitSquashMode.AUTO
                        else -> GitSquashMode.NONE
                    },
                    squashCommitMessage,
                    targetStatusesForLinkedIssues = linkedIssuesStatusChange
                )
                // Both fast-forward and normal success count as success; a missing result commit
                // id becomes "".
                return when (result.status) {
                    GitMergeStatus.SuccessfulFastForward, GitMergeStatus.Success ->
                        MergeButtonVM.MergeResult(true, "Merge successful", result.resultCommitId ?: "")
                    // A non-empty server message is shown first; the fixed text is used only when
                    // the server sends an empty message.
                    GitMergeStatus.Conflict ->
                        MergeButtonVM.MergeResult(false, result.message.takeIf { it.isNotEmpty() } ?: "There are conflicts in the branch that can't be merged automatically. Resolve the conflicts manually and try again.", "")
                    else ->
                        MergeButtonVM.MergeResult(false, result.message.takeIf { it.isNotEmpty() } ?: "We can't seem to merge these branches and we're not quite sure why. Please try again later.", "")
                }
            }
            else -> {
                val result = codeReviewService(client.api).rebaseMergeRequest(
                    mergeRequest.resolve().project.identifier as ProjectIdentifier,
                    mergeRequest.identifier,
                    deleteSourceBranch = operation.deleteSourceBranch.value,
                    rebaseMode = operation.rebaseMode.value,
                    squash = when (operation.operationType.value) {
                        // RebaseSquash squashes every commit into one; the other rebase types
                        // follow the auto-squash toggle the same way merge does.
                        MergeButtonVM.Operation.RebaseSquash -> GitSquashMode.ALL
                        else -> {
                            when (operation.autoSquash?.value) {
                                true -> GitSquashMode.AUTO
                                else -> GitSquashMode.NONE
                            }
                        }
                    },
                    squashCommitMessage,
                    targetStatusesForLinkedIssues = linkedIssuesStatusChange
                )

                // A successful rebase with no resulting commits is still a success; otherwise the
                // last commit id is reported.
                return when (result.success) {
                    true ->
                        MergeButtonVM.MergeResult(
                            true,
                            if (result.resultCommitIds.isEmpty()) "Rebase produced no non-empty commits" else "Rebase successful",
                            result.resultCommitIds.lastOrNull() ?: ""
                        )
                    else ->
                        MergeButtonVM.MergeResult(false, result.message, "")
                }
            }
        }
    }

    /**
     * The current option values are read untracked, and the channel lives in a lifetime nested
     * under the client's.
     */
    override suspend fun startSafeMerge(): InitializedChannel<SafeMergeMessage, SafeMergeMessage?> {
        val operation = checkNotNull(operation.value.getOrNull())
        return codeReviewService(client.api).startSafeMergeRequest(
            client.lifetime.nested(),
            mergeRequest.resolve().project.identifier as ProjectIdentifier,
            mergeRequest.identifier,
            mergeOptions = operation.toMergeSelectOptions()(CellTracker.untrack)
        )
    }

    /**
     * Needs no loaded operation; it only names the project and the merge request.
     */
    override suspend fun stopSafeMerge(): InitializedChannel<SafeMergeMessage, SafeMergeMessage?> {
        return codeReviewService(client.api).stopSafeMergeRequest(
            client.lifetime.nested(),
            mergeRequest.resolve().project.identifier as ProjectIdentifier,
            mergeRequest.identifier
        )
    }
}
