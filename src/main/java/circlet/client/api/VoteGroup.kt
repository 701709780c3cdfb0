package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A variant of a poll: its votes, whether the current member voted for it, the last voters, and
 * who added it.
 */
@ApiSerializable
data class VoteGroup(
    val name: String,
    val count: Int,
    val meVote: Boolean,
    val lastUsers: List<Ref<TD_MemberProfile>>,
    val author: Ref<TD_MemberProfile>?
)
