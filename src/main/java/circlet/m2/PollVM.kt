/*
 * Holds a poll record in a reactive property and lets the current member add variants, vote,
 * unvote and read voter lists. Each mutation reads the live record, builds an adjusted copy,
 * applies it as an optimistic update to the record's client arena, then calls the polls API.
 * toClick launches on the UI dispatcher and picks vote or unVote by whether the member already
 * voted for that variant.
 */
package circlet.m2

import circlet.client.api.PollRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.VoteGroup
import circlet.client.api.impl.polls
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.reactive.Property
import runtime.reactive.live
import runtime.ui

class PollVM(
    override val lifetime: Lifetime,
    val client: KCircletClient,
    val property: Property<PollRecord>,
    val me: Ref<TD_MemberProfile>
) : Lifetimed {
    private val id get() = property.live.id
    private val arenaId get() = record.arenaId

    /**
     * These getters re-read the property on every access, so each call sees the latest record
     * rather than a snapshot.
     */
    val record get() = property.live

    val itemPoll get() = record.item(me)

    /**
     * Counts how many variants the member currently has a vote on.
     */
    private val ItemPollVM.meVotesCounter get() = votes.count { it.meVote }

    suspend fun newVariant(name: String) {
        val arena = client.arena.lookupArena(arenaId) as ClientArena

        val oldRecord = record
        // The new group starts with a count of 0, no own vote and an empty voter list.
        val newVoteGroup = VoteGroup(name, 0, false, emptyList(), me)
        // The group is appended, so the new variant's index equals the previous number of groups.
        arena.applyOptimisticUpdate(oldRecord.copy(votes = oldRecord.votes + newVoteGroup) as ARecord)

        client.api.polls().newVariant(id, name)
    }

    fun toClick(variant: Int) {
        launch(ui) {
            // The variant index must be in range for votes, or this throws inside the launched
            // coroutine.
            if (itemPoll.votes[variant].meVote) {
                unVote(variant)
            } else {
                vote(variant)
            }
        }
    }

    private suspend fun vote(variant: Int) {
        val itemPoll = itemPoll
        // When canVoteMore is false, nothing changes locally and no request is sent.
        if (!itemPoll.canVoteMore) {
            return
        }

        val arena = client.arena.lookupArena(arenaId) as ClientArena

        val oldRecord = record
        val oldVote = oldRecord.votes[variant]
        if (!oldVote.meVote) {
            val newVote = oldVote.copy(count = oldVote.count + 1, meVote = true)
            // countPeople counts distinct voters: with 5 voters, a member's first vote makes 6,
            // while a vote added beside an existing one keeps 5.
            val newCountUsers = itemPoll.countPeople + if (itemPoll.meVote) 0 else 1
            val newVotes = oldRecord.votes.mapIndexed { index, voteGroup -> if (index == variant) newVote else voteGroup }
            arena.applyOptimisticUpdate(oldRecord.copy(meVote = true, countPeople = newCountUsers, votes = newVotes) as ARecord)

            // The same switch call is sent for both vote and unVote.
            client.api.polls().switch(itemPoll.id, variant)
        }
    }

    suspend fun unVoteAll() {
        val itemPoll = itemPoll
        if (itemPoll.meVote && !itemPoll.expired) {
            val arena = client.arena.lookupArena(arenaId) as ClientArena

            val oldRecord = record
            val newVotes = itemPoll.votes.map {
                if (it.meVote) {
                    it.copy(count = it.count - 1, meVote = false)
                } else {
                    it
                }
            }
            // The member leaves the poll entirely, so every group they voted for loses one and
            // countPeople drops by one.
            arena.applyOptimisticUpdate(oldRecord.copy(meVote = false, countPeople = oldRecord.countPeople - 1, votes = newVotes) as ARecord)

            client.api.polls().deleteAllVotes(itemPoll.id)
        }
    }

    private suspend fun unVote(variant: Int) {
        val itemPoll = itemPoll
        if (itemPoll.expired) {
            return
        }

        val arena = client.arena.lookupArena(arenaId) as ClientArena

        val oldRecord = record
        val oldVote = oldRecord.votes[variant]
        // With votes on 2 variants, removing one keeps the member counted and meVote true; with
        // only this vote, countPeople drops by one.
        val meVoteMoreThenOne = itemPoll.meVotesCounter > 1
        val newLastUsers = oldVote.lastUsers.filter { it != itemPoll.me }
        val newVote = oldVote.copy(count = oldVote.count - 1, meVote = false, lastUsers = newLastUsers)
        val newCountUsers = itemPoll.countPeople - if (meVoteMoreThenOne) 0 else 1
        val newVotes = oldRecord.votes.mapIndexed { index, voteGroup -> if (index == variant) newVote else voteGroup }
        arena.applyOptimisticUpdate(oldRecord.copy(meVote = meVoteMoreThenOne, countPeople = newCountUsers, votes = newVotes) as ARecord)

        client.api.polls().switch(itemPoll.id, variant)
    }

    suspend fun getCSV(): String {
        return client.api.polls().getCSV(id)
    }

    suspend fun userList(group: VoteGroup, variant: Int): List<Ref<TD_MemberProfile>> {
        // When lastUsers holds fewer entries than count, the full voter list is fetched from the
        // server.
        val result = if (group.count > group.lastUsers.size) {
            client.api.polls().getAllInfo(id, variant)
        } else {
            group.lastUsers
        }.filter { it.id != me.id }

        // The current member is appended after being filtered out above only if they voted for this
        // variant, so the list holds them at most once, at the end.
        return if (group.meVote) result + me else result
    }
}
