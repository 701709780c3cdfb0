package circlet.code.review.discussions

import circlet.code.api.DiscussionEvent
import circlet.code.api.PropagatedCodeDiscussion
import circlet.platform.api.InitializedChannel
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.reactive.ObservableMap
import runtime.reactive.ObservableMutableMap
import runtime.ui

/**
 * The discussions the subscriptions of [channels] tell of, by discussion id, kept while [lifetime]
 * lasts. Each new subscription (one per connection) starts from its initial list: discussions it
 * no longer has are removed.
 */
fun toDiscussionObservableMap(
    channels: ReceiveChannel<InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>>>,
    lifetime: Lifetime
): ObservableMutableMap<String, PropagatedCodeDiscussion> {
    val discussions = ObservableMap.mutable<String, PropagatedCodeDiscussion>()
    launch(lifetime, ui) {
        for (subscription in channels) {
            // If the initial list repeats an id, the last discussion with it wins.
            val initial = subscription.initial.associateBy { it.discussion.id }
            (discussions.keys - initial.keys).forEach { discussions.remove(it) }
            // Only changed entries are written, so unchanged discussions cause no update for
            // listeners.
            initial.forEach { (id, discussion) -> if (discussions[id] != discussion) discussions[id] = discussion }
            // The next subscription is taken only after this one's channel closes.
            for (event in subscription.channel) {
                when (event) {
                    is DiscussionEvent.Added -> discussions[event.discussion.discussion.id] = event.discussion
                    is DiscussionEvent.Removed -> discussions.remove(event.discussionId)
                }
            }
        }
    }
    return discussions
}
