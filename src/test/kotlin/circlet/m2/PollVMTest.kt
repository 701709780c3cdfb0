/*
 * Exercises PollVM on the seeded poll-1, whose variants start as Yes and No: it adds a variant,
 * votes for it and withdraws the vote. After each step it compares the view model's record with
 * what the polls API reports. Each change is awaited with eventually, because the record updates
 * some time after the call.
 */
package circlet.m2

import circlet.client.api.PollRecord
import circlet.client.api.impl.polls
import circlet.platform.api.Ref
import circlet.platform.client.propertyFetch
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PollVMTest {
    private val chat = ChatFixture()
    private val viewer = LifetimeSource()

    @AfterAll
    fun stop() = chat.close()

    @Test
    fun `a variant is added, voted for and the vote withdrawn`() = chat.onUi {
        val polls = chat.client.api.polls()
        // The record is fetched as a property from a Ref with id poll-1 in the Polls arena.
        val vm = PollVM(viewer, chat.client, Ref<PollRecord>("poll-1", "Polls", chat.client.arena).propertyFetch(), chat.me)

        vm.newVariant("Maybe")
        eventually { vm.record.votes.map { it.name } == listOf("Yes", "No", "Maybe") }

        // Index 2 is the new Maybe variant; the first click casts alice's vote for it.
        vm.toClick(2)
        eventually { polls.getAllInfo("poll-1", 2) == listOf(chat.me) }
        eventually { vm.record.votes[2].meVote && vm.record.votes[2].count == 1 }
        // countPeople is 2 with alice's vote and 1 after she withdraws it, so one other person has
        // already voted.
        assertEquals(2, vm.record.countPeople)
        assertEquals(listOf(chat.me), vm.userList(vm.record.votes[2], 2))
        assertFalse(chat.me in vm.userList(vm.record.votes[0], 0))

        // A second click on the same variant withdraws the vote.
        vm.toClick(2)
        eventually { polls.getAllInfo("poll-1", 2).isEmpty() }
        eventually { !vm.record.votes[2].meVote && vm.record.votes[2].count == 0 }
        assertEquals(1, vm.record.countPeople)
    }
}
