package circlet.m2

import circlet.client.api.PollRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.VoteGroup
import circlet.platform.api.Ref

/**
 * A poll as [me] sees it: its variants, whether and how [me] voted, and whether voting is still open.
 */
class ItemPollVM(
    val id: String,
    val votes: List<VoteGroup>,
    val meVote: Boolean,
    val countPeople: Int,
    val expired: Boolean,
    val canVoteMore: Boolean,
    val me: Ref<TD_MemberProfile>
)

/**
 * An archived poll is closed: nobody votes in it any more. An open poll takes any number of votes.
 */
fun PollRecord.item(me: Ref<TD_MemberProfile>): ItemPollVM =
    ItemPollVM(id, votes, meVote, countPeople, archived, !archived, me)
