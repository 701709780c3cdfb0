package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A poll: one [VoteGroup] per variant, whether the current member voted ([meVote]) and how many
 * members voted ([countPeople]).
 */
@ApiSerializable
data class PollRecord(
    override val id: String,
    val votes: List<VoteGroup>,
    val meVote: Boolean,
    val countPeople: Int,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
