/*
 * Describes the merge-button state of a merge request and builds, for each linked issue, the
 * status to set when the merge request is merged. The interface exposes reactive merge state plus
 * suspend calls for merging and for starting or stopping safe merge. getLinkedIssues runs two
 * loads, both gated on a live tier-feature flag. One load finds the code reviews linked to each
 * issue, and the other asks the server for target statuses. mapLoading then joins both results per
 * issue id.
 */
package circlet.code.review

import circlet.client.api.GitMergeStatus
import circlet.client.api.PR_Project
import circlet.client.api.TargetStatusForLinkedIssue
import circlet.client.api.TierFeature
import circlet.client.api.identifier
import circlet.code.api.CodeReviewArenaV2
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewState
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.SafeMergeMessage
import circlet.code.api.impl.codeReviewService
import circlet.planning.IssueCodeReviewsProvider
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolveOrNull
import circlet.platform.extensions.loadExtensions
import circlet.tiers.TiersVm
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingProperty
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.load
import runtime.reactive.mapLoading
import runtime.reactive.mutableProperty

/**
 * The merge button of a merge request: the operation chosen in its dialog, and the merge itself.
 */
interface MergeButtonVM : Lifetimed {
    val mergeRequest: Ref<MergeRequestRecord>
    val projectRef: Ref<PR_Project>
    val repository: String
    val mergePreview: Property<MergePreview>
    val targetBranchSettings: LoadingProperty<ProtectedBranchSettings>
    val operation: LoadingProperty<MergeOperationVM>
    val mergeStatus: Property<GitMergeStatus?>
    val isSafeMerge: Property<Boolean?>

    suspend fun merge(): MergeResult
    suspend fun startSafeMerge(): InitializedChannel<SafeMergeMessage, SafeMergeMessage?>
    suspend fun stopSafeMerge(): InitializedChannel<SafeMergeMessage, SafeMergeMessage?>

    enum class Operation {
        Merge,
        Rebase,
        RebaseSquash
    }

    /**
     * [commitId] is the merge or last rebased commit, empty when there is none.
     */
    data class MergeResult(val success: Boolean, val message: String, val commitId: String)
}

fun Lifetimed.getLinkedIssues(
    client: KCircletClient,
    tiers: TiersVm,
    project: Ref<PR_Project>,
    mergeRequest: Ref<MergeRequestRecord>,
    linkedIssueIds: List<String>
): LoadingProperty<List<MergeOperationVM.TargetIssueStatus>> {

    // Both loads below depend on this flag, so they run again whenever the tier feature changes.
    val isAutoUpdateIssueStatusTierFeatureEnabled = derived {
        tiers.hasFeatureLive(TierFeature.AutoUpdateIssueStatusOnMergeRequestMerge).live
    }

    // Yields an empty map in three cases: the feature is off, no IssueCodeReviewsProvider
    // extension is registered, or the provider returns null. Only the first registered extension
    // is used.
    val mergeRequestsByIssueId = load(isAutoUpdateIssueStatusTierFeatureEnabled) { isEnabled ->
        val provider = IssueCodeReviewsProvider.EP.loadExtensions().firstOrNull()?.takeIf { isEnabled }?.invoke(client)
            ?: return@load emptyMap()

        val mergeRequestIdsByIssueId = provider.getLinkedCodeReviewsForIssues(
            lifetime,
            project.id,
            linkedIssueIds
        ) ?: return@load emptyMap()

        // Each review id becomes a ref keyed by CodeReviewArenaV2.prefix plus the id in the
        // client's arena, so the ref can be resolved after the batch fetch below.
        val mergeRequestRefsByIssueId = mergeRequestIdsByIssueId.mapValues { (_, mergeRequestIds) ->
            mergeRequestIds.value.map { id ->
                Ref<CodeReviewRecord>(id, CodeReviewArenaV2.prefix + id, client.arena)
            }
        }

        // fetch all referenced reviews at once before resolving them per issue
        client.arena.resolveRefsOrFetch(mergeRequestRefsByIssueId.values.flatten(), true)

        // Refs that still fail to resolve after the fetch are dropped, so an issue's list may be
        // shorter than its id list.
        val mergeRequests = mergeRequestRefsByIssueId.mapValues { (_, refs) ->
            refs.mapNotNull { it.resolveOrNull() }
        }

        mergeRequests
    }

    // Null means no target statuses at all, and every issue then gets a null status id below.
    val autoUpdateIssueTargetStatuses = load(isAutoUpdateIssueStatusTierFeatureEnabled) { isEnabled ->
        if (!isEnabled || linkedIssueIds.isEmpty()) {
            return@load null
        }

        val codeReviewService = codeReviewService(client.api)
        codeReviewService.getAutoUpdateTargetIssueStatusIds(
            project.identifier,
            mergeRequest.id,
            linkedIssueIds
        )
    }

    val linkedIssues = mapLoading(autoUpdateIssueTargetStatuses, mergeRequestsByIssueId) { targetStatuses: List<TargetStatusForLinkedIssue>?, mergeRequestsByIssueId ->
        linkedIssueIds.map { issueId ->
            val issueMergeRequests = mergeRequestsByIssueId[issueId] ?: emptyList()
            // Only other opened merge requests count, while closed reviews and non-merge-request
            // reviews are ignored. For example, if issue A is linked to this request and to
            // another opened merge request, A gets true here and a null target status.
            val hasOtherOpenMergeRequest = issueMergeRequests.any {
                it.id != mergeRequest.id && it.state == CodeReviewState.Opened && it is MergeRequestRecord
            }

            // Takes the first server entry for the issue. An issue missing from the server list
            // gets null.
            val targetStatusId = targetStatuses
                ?.find { it.issueId == issueId }
                ?.takeIf { !hasOtherOpenMergeRequest }
                ?.issueStatusId

            // The status is wrapped in a mutable property, so it can be changed after loading
            // without reloading.
            MergeOperationVM.TargetIssueStatus(
                issueId,
                mutableProperty(targetStatusId),
                hasOtherOpenMergeRequest
            )
        }
    }

    return linkedIssues
}
