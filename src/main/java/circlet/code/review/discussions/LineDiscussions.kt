/*
 * Builds and keeps current a map of line discussion view models for one file, fed from a shared
 * map of code discussions. createLinesDiscussions creates the empty result map and passes add and
 * remove callbacks to loadAndSubscribeDiscussions. That function first replays the matching
 * discussions already present, then follows later changes to the shared map. Every addition goes
 * through addDiscussion, which resolves the anchors to a line range and line set, and ties the
 * discussion's collapsed state to its state and to the shown flag.
 */
package circlet.code.review.discussions

import circlet.client.api.ProjectKey
import circlet.code.FileContentPath
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.normalizeFilePath
import circlet.code.review.ReviewVM
import circlet.m2.ChannelsVm
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.reactive.ObservableMap
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.effect
import runtime.reactive.property
import runtime.ui

/**
 * Feeds the discussions anchored in [filePaths] to [addInitial], then keeps following [discussions]:
 * new ones are passed to [add] on the UI dispatcher, removed ones to [remove].
 */
private suspend fun Lifetimed.loadAndSubscribeDiscussions(
        filePaths: Set<FileContentPath>,
        discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
        remove: (String) -> Unit,
        add: suspend (PropagatedCodeDiscussion) -> Unit,
        addInitial: suspend (PropagatedCodeDiscussion) -> Unit
) {
    // Both the main and the alternative path are normalized here, because they are compared with
    // anchor.filename.
    val normalizedPaths = filePaths.map { normalizeFilePath(it.filePath) }.toSet()

    discussions.forEach { (_, discussion) ->
        if (normalizedPaths.contains(discussion.anchor.filename)) {
            addInitial(discussion)
        }
    }

    // Only insertions and deletions are acted on, so an entry replaced by another non-null value
    // is ignored. Removals are not filtered by path.
    discussions.change.forEach(lifetime) { (id, old, discussion) ->
        if (old == null && discussion != null) {
            if (normalizedPaths.contains(discussion.anchor.filename)) {
                // Additions and removals are launched on the UI dispatcher within this lifetime,
                // so they run after the change callback returns.
                lifetime.launch(ui) {
                    add(discussion)
                }
            }
        } else if (old != null && discussion == null) {
            lifetime.launch(ui) {
                remove(id)
            }
        }
    }
}

/**
 * Returns the map at once, keyed by discussion id, while it keeps being updated for as long as the
 * receiver's lifetime lasts.
 */
suspend fun <TRange : LineRangeBase<TLine>, TLine> Lifetimed.createLinesDiscussions(
        client: KCircletClient,
        channels: ChannelsVm,
        filePath: FileContentPath,
        alternativeFilePath: FileContentPath?,
        discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
        reviewVm: ReviewVM<*>?,
        isDiscussionsShown: Property<Boolean>,
        getRange: (CodeDiscussionAnchor, CodeDiscussionAnchor?) -> Pair<TRange, LinkedHashSet<TLine>>?
): ObservableMutableMap<String, FileLineDiscussionVM<TRange, TLine>> {
    val linesDiscussions = ObservableMap.mutable<String, FileLineDiscussionVM<TRange, TLine>>()

    loadAndSubscribeDiscussions(setOfNotNull(filePath, alternativeFilePath), discussions,
            { id: String ->
                linesDiscussions.remove(id)?.let {
                    // Ending the removed view model's lifetime stops its own subscriptions. An id
                    // that was never added yields null, so nothing happens.
                    it.lifetime?.terminate()
                }
            },
            { addDiscussion(client, channels, it, getRange, linesDiscussions, filePath.projectKey, reviewVm, isDiscussionsShown, true) },
            { addDiscussion(client, channels, it, getRange, linesDiscussions, filePath.projectKey, reviewVm, isDiscussionsShown, false) })

    return linesDiscussions
}

private suspend fun <TRange : LineRangeBase<TLine>, TLine> Lifetimed.addDiscussion(
        client: KCircletClient,
        channels: ChannelsVm,
        discussion: PropagatedCodeDiscussion,
        getRange: (CodeDiscussionAnchor, CodeDiscussionAnchor?) -> Pair<TRange, LinkedHashSet<TLine>>?,
        linesDiscussions: ObservableMutableMap<String, FileLineDiscussionVM<TRange, TLine>>,
        projectKey: ProjectKey,
        reviewVm: ReviewVM<*>?,
        isDiscussionsShown: Property<Boolean>,
        awaitChannelLoaded: Boolean = false
) {
    (getRange(discussion.anchor, discussion.endAnchor))?.let {

        val (lineRange, lines) = it
        // A discussion whose id is already present is skipped, so it is added only once. The
        // return leaves addDiscussion entirely. Anchors that getRange cannot resolve are dropped
        // silently.
        if (linesDiscussions.containsKey(discussion.discussion.id)) {
            return
        }
        val newDiscussion: FileLineDiscussionVMImpl<TRange, TLine> = createFileLineDiscussionVM(client, channels,
                discussion, projectKey, reviewVm,
                awaitChannelLoaded = awaitChannelLoaded,
                lineRange = property(lineRange),
                lineNumbers = property(lines)
        ) as FileLineDiscussionVMImpl<TRange, TLine>

        // The effect reruns when either the state or the shown flag changes. A resolved discussion
        // collapses, and so does any discussion while discussions are hidden. An unresolved
        // discussion with discussions shown is expanded.
        effect {
            val statesToBeCollapsed = setOf(DiscussionState.RESOLVED, DiscussionState.SUGGESTION_ACCEPTED, DiscussionState.SUGGESTION_REJECTED)
            newDiscussion.toggleCollapsing(statesToBeCollapsed.contains(newDiscussion.state.live) || !isDiscussionsShown.live)
        }

        // The view model is put into the map only after its collapse effect has been set up.
        linesDiscussions.put(discussion.discussion.id, newDiscussion)
    }
}
