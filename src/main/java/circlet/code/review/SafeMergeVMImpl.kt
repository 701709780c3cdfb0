/*
 * Tracks a merge request's safe merge and turns choices made in the merge dialog into a merge
 * operation view model. The live safeMerge value is split into its job execution ids and its
 * external task ids, each paired with the merge commit id. Each list is loaded into its own child
 * view model. safeMergeInfo waits on both child view models and combines them with the safe merge
 * record. createMergeOperationVM suspends until the linked issues and the target branch settings
 * have loaded.
 */
package circlet.code.review

import circlet.client.api.GitSquashMode
import circlet.client.api.MergeSelectOptions
import circlet.client.api.PR_Project
import circlet.client.api.PR_ProjectComplete
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.SafeMerge
import circlet.code.api.SafeMergeCheck
import circlet.code.api.SafeMergeState
import circlet.code.api.branchPair
import circlet.permissions.PermissionsVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import kotlinx.coroutines.TimeoutCancellationException
import libraries.coroutines.extra.Lifetime
import runtime.persistence.Persistence
import runtime.reactive.IVMBase
import runtime.reactive.LoadingProperty
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.VMBase
import runtime.reactive.awaitLoaded
import runtime.reactive.awaitNotNull
import runtime.reactive.derived
import runtime.reactive.derivedLoading
import runtime.reactive.load
import runtime.reactive.mutableProperty

class SafeMergeVMImpl(
    lifetime: Lifetime,
    parentVM: IVMBase,
    internal val client: KCircletClient,
    internal val permissions: PermissionsVm,
    internal val projectRef: Ref<PR_Project>,
    internal val projectComplete: PR_ProjectComplete,
    internal val mergeRequestRef: Ref<MergeRequestRecord>,
    private val safeMerge: Property<SafeMerge>,
    private val persistence: Persistence,
    linkedIssues: LoadingProperty<List<MergeOperationVM.TargetIssueStatus>>,
    private val targetBranchSettings: LoadingProperty<ProtectedBranchSettings>
) : VMBase(lifetime, parentVM), SafeMergeVM {
    private val linkedIssues = linkedIssues

    /**
     * Resolved once at construction from the merge request's branch pair and shared with the
     * external checks view model.
     */
    internal val repository = mergeRequestRef.resolve().branchPair.repository

    /**
     * The key is null while there is no safe merge. Otherwise it pairs the merge commit id with
     * the job execution ids, so a new commit or a changed set of jobs reloads the list.
     */
    private val jobExecutionListVM = load(derived { safeMerge.live?.let { it.mergeCommitId to it.checks.filterIsInstance<SafeMergeCheck.Job>().map { j -> j.executionId } } },
        SafeMergeVMImplJobExecutionListVMClosure2(lifetime, this))


    private val externalChecksVM = load(derived { safeMerge.live?.let { it.mergeCommitId to it.checks.filterIsInstance<SafeMergeCheck.External>().map { j -> j.taskId } } }) { lt, taskIdsPair ->
        if (taskIdsPair == null || taskIdsPair.second.isEmpty()) {
            null
        } else {
            CommitStatusVMImpl(lt, client, mergeRequestRef.resolve().project, repository, taskIdsPair.first).also {
                try {
                    // Waits at most 5000 ms for the check items to become non-null.
                    it.listItems.awaitNotNull(timeout = 5000L)
                } catch (e: TimeoutCancellationException) {
                    // the checks VM is returned even if its items did not load in time
                }
            }
        }
    }

    /**
     * Each new safeMergeInfo result takes its lifetime from this sequence through next().
     */
    private val safeMergeInfoLifetime = SequentialLifetimes(lifetime)

    override val safeMergeInfo = derivedLoading {
        val safeMergeInfo = safeMerge.live ?: return@derivedLoading null
        // While the safe merge is STARTING the value reports loading instead of null or stale
        // details.
        if (safeMergeInfo.state == SafeMergeState.STARTING) {
            throwLoading(safeMerge)
        }

        val checkJobsDetails = jobExecutionListVM.liveLoaded
        val externalChecksDetails = externalChecksVM.liveLoaded

        // The result is null only when both child view models are null. If just one exists, the
        // result is built with the other side null.
        if (checkJobsDetails == null && externalChecksDetails == null) {
            null
        } else {
            val result = SafeMergeVMImplSafeMergeInfoClosure1x1x1(this@SafeMergeVMImpl, safeMergeInfo, safeMergeInfoLifetime.next(), externalChecksDetails, checkJobsDetails)
            result
        }
    }

    override suspend fun createMergeOperationVM(lifetime: Lifetime, mergeOptions: MergeSelectOptions): MergeOperationVM {

        val linkedIssues = linkedIssues.awaitLoaded()
        val targetBranchSettings = targetBranchSettings.awaitLoaded()

        // Maps issue id to the chosen status id. Issues missing from the options get a property
        // holding null, and for duplicate issue ids the last entry wins.
        val targetStatuses = mergeOptions.targetStatusesForLinkedIssues.associate { it.issueId to it.issueStatusId }
        return MergeOperationVM.create(
            lifetime,
            persistence,
            when (mergeOptions.operation) {
                // For example, Rebase with ALL becomes RebaseSquash, while AUTO or NONE become
                // plain Rebase. AUTO is passed on separately as the boolean flag below.
                MergeSelectOptions.Operation.Rebase -> when (mergeOptions.squashMode) {
                    GitSquashMode.ALL -> MergeButtonVM.Operation.RebaseSquash
                    GitSquashMode.AUTO, GitSquashMode.NONE -> MergeButtonVM.Operation.Rebase
                }

                MergeSelectOptions.Operation.Merge -> MergeButtonVM.Operation.Merge
                // error() throws IllegalStateException, so a DryRun option fails the whole call.
                MergeSelectOptions.Operation.DryRun -> error("Dry run is not supported in merge dialog")
            },
            mergeOptions.mergeMode,
            mergeOptions.rebaseMode,
            mergeOptions.squashMode == GitSquashMode.AUTO,
            mergeOptions.deleteSourceBranch,
            mergeOptions.squashCommitMessage,
            targetBranchSettings.enforceLinearHistory,
            linkedIssues.map {
                // The hasOtherOpenedMergeRequests flag is kept from the loaded issue, and only the
                // target status comes from the dialog.
                MergeOperationVM.TargetIssueStatus(it.issueId, mutableProperty(targetStatuses[it.issueId]), it.hasOtherOpenedMergeRequests)
            },
            showErrorLabels = false
        )
    }
}
