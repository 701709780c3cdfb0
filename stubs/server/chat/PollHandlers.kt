/*
 * Keeps each poll as a list of variants, each holding voter ids in voting order. After every
 * change made through changePoll, a PollRecord is rebuilt from that list and saved. Each variant
 * shows at most its last three voters. The CSV export has one "variant,username" line per vote.
 */
package server.chat

import circlet.client.api.PeopleArena
import circlet.client.api.PollRecord
import circlet.client.api.VoteGroup
import circlet.client.api.impl.jsonify_PollRecord
import circlet.platform.api.Ref
import runtime.json.jsonObjectNode
import server.CallBase
import server.StandInServer
import server.Store
import server.notFound
import server.people.profile
import server.people.profileByUsername

/**
 * A variant of a poll: its name, who added it and who voted for it, in the order they voted.
 */
internal data class PollVariant(val name: String, val authorId: String?, val voters: List<String>)

internal val Store.polls get() = table<List<PollVariant>>("chat.polls")

internal fun Store.seedPolls() {
    val bob = profileByUsername("bob")?.id
    polls.put("poll-1", listOf(PollVariant("Yes", null, listOfNotNull(bob)), PollVariant("No", null, emptyList())))
    pollRecord("poll-1", null)
}

/**
 * How many of the last voters a variant shows.
 */
private const val LAST_USERS = 3

/**
 * The poll as [viewerId] (none: one who has not voted) sees it, also put in its arena.
 */
private fun Store.pollRecord(id: String, viewerId: String?): PollRecord {
    val variants = polls[id] ?: throw notFound("Poll $id is not found")
    val votes = variants.map { variant ->
        variant.voters.takeLast(LAST_USERS).forEach { shareProfile(profile(it)) }
        VoteGroup(
            variant.name, variant.voters.size, viewerId in variant.voters,
            variant.voters.takeLast(LAST_USERS).map { Ref(it, PeopleArena.prefix) },
            variant.authorId?.let { Ref(it, PeopleArena.prefix) }
        )
    }
    val voters = variants.flatMap { it.voters }.toSet()
    val record = PollRecord(id, votes, viewerId in voters, voters.size, false, POLLS_ARENA)
    save(record, ::jsonify_PollRecord)
    return record
}

private fun CallBase.changePoll(id: String, change: (List<PollVariant>, String) -> List<PollVariant>) {
    val me = meProfile()
    val variants = store.polls[id] ?: throw notFound("Poll $id is not found")
    store.polls.put(id, change(variants, me.id))
    store.pollRecord(id, me.id)
}

internal fun StandInServer.pollHandlers() {
    rpc("Polls/newVariant") { payload ->
        val name = payload.string("name")
        changePoll(payload.string("id")) { variants, me -> variants + PollVariant(name, me, emptyList()) }
        null
    }

    // A vote for a variant the member already voted for withdraws it.
    rpc("Polls/switch") { payload ->
        val index = payload.int("variant")
        changePoll(payload.string("id")) { variants, me ->
            if (index !in variants.indices) throw notFound("Variant $index is not found")
            variants.mapIndexed { i, variant ->
                if (i != index) variant
                else if (me in variant.voters) variant.copy(voters = variant.voters - me)
                else variant.copy(voters = variant.voters + me)
            }
        }
        null
    }

    rpc("Polls/deleteAllVotes") { payload ->
        changePoll(payload.string("id")) { variants, me -> variants.map { it.copy(voters = it.voters - me) } }
        null
    }

    // One line per vote: the variant and the voter's username.
    rpc("Polls/getCSV") { payload ->
        val variants = store.polls[payload.string("id")] ?: throw notFound("Poll is not found")
        val lines = variants.flatMap { variant -> variant.voters.map { "${variant.name},${store.profile(it).username}" } }
        valueJson((listOf("Variant,Voter") + lines).joinToString("\n"))
    }

    rpc("Polls/getAllInfo") { payload ->
        val variants = store.polls[payload.string("id")] ?: throw notFound("Poll is not found")
        val variant = variants.getOrNull(payload.int("variant")) ?: throw notFound("Variant is not found")
        variant.voters.forEach { store.shareProfile(store.profile(it)) }
        arrayJson { variant.voters.forEach { push(jsonObjectNode { put("id", it); put("arenaId", PeopleArena.prefix) }) } }
    }
}
