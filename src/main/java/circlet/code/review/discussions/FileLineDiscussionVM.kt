package circlet.code.review.discussions

import circlet.client.api.ProjectKey
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.PropagatedCodeDiscussion
import circlet.m2.channel.M2ChannelVm
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property

interface FileLineDiscussionVM<TRange : LineRangeBase<TLine>, TLine> : FileDiscussionBaseVM<TRange, TLine>, Lifetimed {
    /**
     * A LifetimeSource, unlike a plain lifetime, lets the owner terminate this discussion's view
     * model.
     */
    override val lifetime: LifetimeSource
    val projectKey: ProjectKey
    val state: Property<DiscussionState>
    /**
     * Nullable, so the resolved flag can also be absent rather than only true or false.
     */
    val isResolved: Property<Boolean?>
    val channel: Property<M2ChannelVm>
    val propagatedDiscussion: PropagatedCodeDiscussion
    /**
     * Nullable, so "unknown" can be told apart from "not modified".
     */
    val isModifiedSinceCreation: Property<Boolean?>
    val originalAnchor: Property<CodeDiscussionAnchor>
    val discussionId: String
    val isPending: Property<Boolean>
    val isCollapsed: Property<Boolean>
    val isSuggestion: Property<Boolean>
    suspend fun resolve(value: Boolean)
    fun toggleCollapsing(isCollapsed: Boolean)
}
