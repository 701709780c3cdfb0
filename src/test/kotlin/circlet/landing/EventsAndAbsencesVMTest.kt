/*
 * Runs EventsAndAbsencesVM against a StandInServer signed in as alice and follows what it shows as
 * its page property changes. The view model loads asynchronously, so the test waits on size with
 * becomes before it reads calendarEvents, absences and upcomingAbsences. The lifetime and server
 * are released in finally.
 */
package circlet.landing

import circlet.client.api.PeopleArena
import circlet.client.api.impl.teamDirectory
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.api.plusDays
import circlet.platform.api.today
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import server.StandInServer

class EventsAndAbsencesVMTest {
    /**
     * Polls value every 50 ms until it equals expected and throws a timeout after 10 seconds; it
     * reads the value and never subscribes.
     */
    private suspend fun <T> Property<T>.becomes(expected: T) {
        withTimeout(10_000) { while (value != expected) delay(50) }
    }

    // The stand-in's seed: alice has a stand-up today, her starred carol's birthday is today, and
    // she is absent from the 3rd to the 5th day from now.
    @Test
    fun `the events and absences of the day shown`() {
        val server = StandInServer().start()
        val lifetime = LifetimeSource()
        val token = server.signIn.issueToken("alice").accessToken
        val client = KCircletClient.create(lifetime, server.url, object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        })
        try {
            runBlocking {
                val me = teamDirectory(client.api).me().resolve()
                val page = mutableProperty(0)
                // The view model reads the shown day from page, which starts at 0; the Ref points
                // to alice's own profile in the client arena.
                val vm = EventsAndAbsencesVM(lifetime, page, Ref(me.id, PeopleArena.prefix, client.arena), client, me, false)

                // On page 0 the size is 2: the stand-up, plus the absence that starts in three
                // days, which counts as upcoming rather than current.
                vm.size.becomes(2)
                assertEquals(listOf("meeting-standup"), vm.calendarEvents.value?.map { it.id })
                assertEquals(listOf(today.plusDays(3)), vm.upcomingAbsences.value?.map { it.since })

                // Page 4 falls inside the absence from day 3 to day 5. It becomes a current
                // absence, size drops to 1 and upcomingAbsences becomes null.
                page.value = 4
                vm.size.becomes(1)
                assertEquals(listOf(today.plusDays(3)), vm.absences.value?.map { it.since })
                assertEquals(null, vm.upcomingAbsences.value)
            }
        } finally {
            lifetime.terminate()
            server.stop()
        }
    }
}
