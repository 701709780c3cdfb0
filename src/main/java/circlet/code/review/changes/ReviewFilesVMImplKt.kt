/*
 * Builds the two loading stages behind a merge request's file view: a reading model loaded from
 * the server, and a changes tree mapped from it. The tree stage waits on the first and also gets a
 * counter derived from the shared discussions map.
 */
package circlet.code.review.changes

import circlet.client.api.GitMergedFile
import circlet.client.api.PR_Project
import circlet.code.api.CodeReviewRecord
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.repositories.compare.CompareBranchesChangesTreeVM
import circlet.code.review.MergePreview
import circlet.code.review.ReviewChangesReadingVM
import circlet.code.review.ReviewChangesReadingVMImpl
import circlet.code.review.discussions.aggregateCounters
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingProperty
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.load
import runtime.reactive.mapLoading
import runtime.reactive.property.map

/**
 * Runs inside load, so the result reads as loading until the project is resolved and the reading
 * model is created.
 */
fun Lifetimed.mergeRequestChangesReadingModel(
    client: KCircletClient,
    projectRef: Ref<PR_Project>,
    reviewRef: Ref<CodeReviewRecord>,
    mergePreview: MergePreview,
): LoadingProperty<ReviewChangesReadingVMImpl<GitMergedFile>?> = load {
    // Only the project's key is needed. The review, by contrast, is passed by id without being
    // resolved.
    val project = projectRef.resolve()
    ReviewChangesReadingVM.createForMergeRequest(lifetime, client, project.key, reviewRef.id, mergePreview.repositoryName)
}

/**
 * mapLoading rebuilds the tree each time the reader value changes. A null reader gives a null tree
 * instead of failing.
 */
fun Lifetimed.mergeRequestChangesTreeModel(
    changesReadingModel: Property<LoadingValue<ReviewChangesReadingVMImpl<GitMergedFile>?>>,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    selectedChange: MutableProperty<GitMergedFile?>,
    highlightedChange: MutableProperty<GitMergedFile?>,
    mergePreview: MergePreview,
): LoadingProperty<CompareBranchesChangesTreeVM?> = mapLoading(changesReadingModel) { reader ->
    reader?.let {
        // The tree is tied to the receiver's lifetime. Its counter is null for an empty aggregate
        // as well as for two or more entries.
        CompareBranchesChangesTreeVM(
            lifetime,
            selectedChange,
            highlightedChange,
            mergePreview,
            it,
            // Counters are only shown when exactly one entry is aggregated
            map(aggregateCounters(discussions)) { it.entries.singleOrNull()?.value }
        )
    }
}
