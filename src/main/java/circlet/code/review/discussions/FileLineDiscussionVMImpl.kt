package circlet.code.review.discussions

import circlet.client.api.ProjectKey
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.resolvedOrNull
import circlet.code.review.ReviewVM
import circlet.m2.channel.M2ChannelVm
import circlet.platform.client.KCircletClient
import circlet.platform.client.property
import libraries.coroutines.extra.LifetimeSource
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

/**
 * A discussion on lines of a file: its state follows the discussion's record, its messages are in
 * [channel] (null until the channel has loaded, or when it failed to).
 */
class FileLineDiscussionVMImpl<TRange : LineRangeBase<TLine>, TLine>(
    override val lifetime: LifetimeSource,
    private val client: KCircletClient,
    override val propagatedDiscussion: PropagatedCodeDiscussion,
    override val channel: Property<M2ChannelVm?>,
    override val projectKey: ProjectKey,
    val reviewVm: ReviewVM<*>?,
    override val lineNumberRange: Property<TRange?>,
    override val lineNumbers: Property<LinkedHashSet<TLine>>
) : FileLineDiscussionVM<TRange, TLine> {

    /**
     * Every derived property below maps this one record, so they all change together when it
     * updates.
     */
    private val record = propagatedDiscussion.discussion.property()

    /**
     * Taken from the reference, so it is known even before the record is held.
     */
    override val discussionId: String = propagatedDiscussion.discussion.id

    override val state: Property<DiscussionState> = map(record) { it.discussionState }

    override val isResolved: Property<Boolean?> = map(record) { it.resolvedOrNull }

    override val originalAnchor: Property<CodeDiscussionAnchor> = map(record) { it.anchor }

    /**
     * False while the discussion is shown at the revision it was started on; at another revision
     * the client cannot tell whether its lines changed, so null.
     */
    override val isModifiedSinceCreation: Property<Boolean?> = map(record) {
        if (it.anchor.revision == propagatedDiscussion.anchor.revision) false else null
    }

    /**
     * A record with no pending value counts as not pending.
     */
    override val isPending: Property<Boolean> = map(record) { it.pending == true }

    override val isSuggestion: Property<Boolean> = map(record) { it.suggestedEdit != null }

    /**
     * Collapsing and highlighting are kept only here and start false.
     */
    override val isCollapsed: MutableProperty<Boolean> = mutableProperty(false)

    override val isHighlighted: MutableProperty<Boolean> = mutableProperty(false)

    /**
     * State and isResolved are not set here; they change only when the record does.
     */
    override suspend fun resolve(value: Boolean) {
        toggleDiscussionResolution(client, propagatedDiscussion.discussion, value)
    }

    override fun toggleCollapsing(isCollapsed: Boolean) {
        this.isCollapsed.value = isCollapsed
    }

    override fun setHighlighted(highlighted: Boolean) {
        isHighlighted.value = highlighted
    }
}
