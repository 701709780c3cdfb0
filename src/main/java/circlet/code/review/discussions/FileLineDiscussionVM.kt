/*
 * Builds and supports view models for discussions attached to lines of a file.
 * createFileLineDiscussionVM opens a nested lifetime and gets the discussion's channel through
 * loadChannel. The channel is either awaited up front or loaded asynchronously on the ui
 * dispatcher into a property that starts as null. It then passes the channel, the line range and
 * the line-number properties to FileLineDiscussionVMImpl. toggleDiscussionResolution updates the
 * discussion record in the client arena before sending the change to the code review service.
 */
package circlet.code.review.discussions

import circlet.client.api.ProjectKey
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.impl.codeReviewService
import circlet.code.review.ReviewVM
import circlet.m2.ChannelsVm
import circlet.m2.M2ChannelMode
import circlet.m2.channel.M2ChannelVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import java.util.concurrent.CancellationException
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.async
import libraries.coroutines.extra.nested
import libraries.klogging.KLoggers
import runtime.reactive.Property
import runtime.reactive.awaitTrue
import runtime.reactive.property
import runtime.reactive.toProperty
import runtime.ui

interface FileLineDiscussionVM<TRange : LineRangeBase<TLine>, TLine> : FileDiscussionBaseVM<TRange, TLine>, Lifetimed {
    override val lifetime: LifetimeSource
    val projectKey: ProjectKey
    val state: Property<DiscussionState>
    val isResolved: Property<Boolean?>
    val channel: Property<M2ChannelVm?>
    val propagatedDiscussion: PropagatedCodeDiscussion
    val isModifiedSinceCreation: Property<Boolean?>
    val originalAnchor: Property<CodeDiscussionAnchor>
    val discussionId: String
    val isPending: Property<Boolean>
    val isCollapsed: Property<Boolean>
    val isSuggestion: Property<Boolean>
    suspend fun resolve(value: Boolean)
    fun toggleCollapsing(isCollapsed: Boolean)
}


suspend fun <TRange : LineRangeBase<TLine>, TLine> Lifetimed.createFileLineDiscussionVM(
    client: KCircletClient, channels: ChannelsVm,
    discussion: PropagatedCodeDiscussion, projectKey: ProjectKey,
    reviewVm: ReviewVM<*>?,
    awaitChannelLoaded: Boolean = false,
    lineRange: Property<TRange?>,
    lineNumbers: Property<LinkedHashSet<TLine>>
): FileLineDiscussionVMImpl<TRange, TLine> {
    // The channel property from the asynchronous branch is bound to this nested lifetime, which is
    // also handed to the view model as its own lifetime.
    val lt = lifetime.nested()
    // When awaitChannelLoaded is true, this suspends until loadChannel finishes, so the property
    // holds the loaded channel or null from the start. Otherwise the view model is returned at
    // once and the channel appears later.
    val m2ChannelVm = if (awaitChannelLoaded) {
        property(loadChannel(channels, discussion))
    } else {
        async(ui) { loadChannel(channels, discussion) }.toProperty(lt, null)
    }
    return FileLineDiscussionVMImpl(lt, client, discussion, m2ChannelVm, projectKey, reviewVm, lineRange, lineNumbers)
}

suspend fun toggleDiscussionResolution(
    client: KCircletClient,
    discussionRef: Ref<CodeDiscussionRecord>,
    value: Boolean
) {
    val arena = client.arena
    // The optimistic update makes the new resolved flag visible locally before the service call
    // below finishes.
    arena.lookupArena(discussionRef.arenaId)
        .applyOptimisticUpdate(discussionRef.resolve().copy(resolved = value))

    codeReviewService(client.api).resolveCodeDiscussion(discussionRef.id, value)
}

suspend fun Lifetimed.loadChannel(channels: ChannelsVm, discussion: PropagatedCodeDiscussion): M2ChannelVm? {
    return try {
        val channel = channels.channel(lifetime, discussion.discussion.resolve().channel, M2ChannelMode.CodeDiscussion())
        // A null channel skips the wait and is returned as null.
        channel?.ready?.awaitTrue(lifetime)
        channel
    }
    catch (t: Throwable) {
        // Cancellation is logged as a warning and any other failure as an error. Both cases return
        // null instead of rethrowing.
        if (t is CancellationException) {
            log.warn(t)
        }
        else {
            log.error(t) { "An exception occurred while loading channel model for discussion: $discussion" }
        }
        null
    }
}
