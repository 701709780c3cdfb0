package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of the discussions a channel follows. On the wire the subclass travels as
 * "className".
 */
@ApiSerializable
sealed class DiscussionEvent {
    data class Added(val discussion: PropagatedCodeDiscussion) : DiscussionEvent()

    /**
     * Removed carries only the id; match it against discussions already held.
     */
    data class Removed(val discussionId: String) : DiscussionEvent()
}
