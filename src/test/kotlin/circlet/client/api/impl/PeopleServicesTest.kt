/*
 * Exercises the people services over one KCircletClient signed in as alice against one
 * StandInServer shared by the whole class: profiles, the team directory, teams, memberships,
 * absences, public holidays, the calendar, working days and member locations. Dates are built
 * relative to today, so the seeded events, absences and birthdays fall on the same days as the
 * checks. names resolves profile references to usernames, and id looks up a profile's raw id for
 * services that take one. The tests run in plain runBlocking with no timeout.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProfileOrgRelation
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.WorkingDaysSpec
import circlet.platform.api.WorkingHours
import circlet.platform.api.WorkingHoursInterval
import circlet.platform.api.ATimeZone
import circlet.platform.api.aDate
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.api.plusDays
import circlet.platform.api.plusMinutes
import circlet.platform.api.today
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import kotlinx.coroutines.runBlocking
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.batch.BatchInfo
import runtime.date.TimeOfDay
import server.StandInServer

/**
 * The people services through their proxies and the websocket transport, against the stand-in
 * server signed in as its demo user alice.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PeopleServicesTest {
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    private val client = KCircletClient.create(lifetime, server.url, object : TokenSource {
        // The token has no expiry (null), and the same object answers both token() and
        // lastToken().
        val token = TokenInfo(server.signIn.issueToken("alice").accessToken, null, null, "")
        override suspend fun token() = token
        override fun lastToken() = token
    })
    private val api = client.api
    /**
     * The first page of up to 50 items, shared by every listing call.
     */
    private val page = BatchInfo(null, 50)

    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    /**
     * Resolves each reference and keeps its username, in list order.
     */
    private fun names(profiles: List<Ref<TD_MemberProfile>>) = profiles.map { it.resolve().username }

    /**
     * Looks up a profile by username and returns its id, for services that take a raw id.
     */
    private suspend fun id(username: String) = client.profiles.profile(ProfileIdentifier.Username(username)).id

    @Test
    fun `profiles are found by identifier and a created one is listed`() = runBlocking {
        assertEquals("alice", client.profiles.profile(ProfileIdentifier.Me).resolve().username)
        // The result keeps the request order and skips the unknown username nobody.
        assertEquals(listOf("carol", "bob"), names(client.profiles.findProfiles(listOf(ProfileIdentifier.Username("carol"), ProfileIdentifier.Username("nobody"), ProfileIdentifier.Username("bob")))))
        val erin = client.profiles.createProfile("erin", "Erin", "Evans", listOf("erin@example.com"), emptyList(), null, null, emptyList(), emptyList(), false,
            today, null, null, null, null, null, emptyList(), null, "berlin", null).resolve()
        assertEquals("Erin", erin.name.firstName)
        // A search for evans must include the newly created erin.
        assertTrue("erin" in names(client.profiles.profiles(page, "evans", false, null, null, null, null, false, null, ProfileOrgRelation.ANY).data))
    }

    @Test
    fun `team directory search narrows by name, team and location, the caller first`() = runBlocking {
        val directory = teamDirectory(api)
        // The query bak finds only bob.
        assertEquals(listOf("bob"), names(directory.profiles(page, "bak", false, null, null, null, false, null).data))
        // Platform is a subteam of Engineering, so its members are found under Engineering too.
        assertEquals(listOf("alice", "bob", "carol"), names(directory.profiles(page, "", false, "team-engineering", null, null, false, null).data))
        // The location filter amsterdam keeps only carol.
        assertEquals(listOf("carol"), names(directory.profiles(page, "", false, null, "amsterdam", null, false, null).data))
        // With the flag set to true, the caller, alice, comes first among the berlin members.
        assertEquals("alice", names(directory.profiles(page, "", false, null, "berlin", null, true, null).data).first())
        assertEquals("alice", directory.me().resolve().username)
    }

    @Test
    fun `teams are queried and created`() = runBlocking {
        // The created team's parent is the id it was created under.
        val created = teams(api).create("Design", null, null, "team-engineering", null, null, null).resolve()
        assertEquals("team-engineering", created.parent?.id)
        // Querying des finds only the new Design team.
        assertEquals(listOf("Design"), teams(api).query(page, "des", false).data.map { it.resolve().name })
    }

    @Test
    fun `memberships of a member, and a move that ends the previous one`() = runBlocking {
        val memberships = memberships(api)
        val carol = ProfileIdentifier.Username("carol")
        // carol has exactly one current membership, and it is in Engineering.
        val current = memberships.memberships(page, null, listOf(carol), null, true, null, true, null, null, null, false).data.single().resolve()
        assertEquals("team-engineering", current.team.id)
        assertEquals("carol", current.member.resolve().username)
        // The move starts at the current time.
        val since = circlet.platform.api.now
        // Passing current.id names the old membership as the one this move ends.
        val moved = memberships.createMembership(carol, "team-platform", "role-developer", false, null, since, null, current.id, false, null).resolve()
        val later = since.plusMinutes(1)
        // Queried one minute after the move, only the new membership is active.
        val now = memberships.memberships(page, null, listOf(carol), null, true, null, true, later, later, null, false).data.map { it.resolve() }
        assertEquals(listOf(moved.id), now.map { it.id })
        // The team filter by Engineering still finds the move into its subteam unless directTeams.
        assertTrue(memberships.memberships(page, null, listOf(carol), listOf("team-engineering"), false, null, true, later, later, null, false).data.isNotEmpty())
        // With that flag flipped to true, the Engineering filter no longer matches carol's
        // membership in its subteam.
        assertTrue(memberships.memberships(page, null, listOf(carol), listOf("team-engineering"), true, null, true, later, later, null, false).data.isEmpty())
    }

    @Test
    fun `absences of a day are the member's absences that cover it`() = runBlocking {
        val bob = id("bob")
        // The vacation runs from 10 to 12 days ahead, so it cannot cover today.
        val created = absence(api).createAbsence(bob, "vacation", "Trip", KOption.none, today.plusDays(10), today.plusDays(12), false, "plane", null).resolve()
        val history = absence(api).memberAbsences(bob).map { it.resolve() }
        assertTrue(created.id in history.map { it.id })
        // As EventsAndAbsencesVM filters them for the selected day.
        val ofToday = history.filter { it.since <= today && it.till >= today }
        // The one absence covering today started yesterday, today minus one day; the new one is
        // left out.
        assertEquals(listOf(today.plusDays(-1)), ofToday.map { it.since })
        // That absence marks the member as not available.
        assertEquals(listOf(false), ofToday.map { it.available })
    }

    @Test
    fun `holidays of a profile come from the calendar of its location`() = runBlocking {
        val holidays = publicHolidays(api)
        val alice = id("alice")
        // Company day, two days ahead, reaches alice through her location's calendar.
        assertTrue("Company day" in holidays.profileHolidaysRefs(today.plusDays(2), today.plusDays(2), alice, false).map { it.resolve().name })
        // A new calendar bound to the amsterdam location.
        val calendar = holidays.createCalendar("Amsterdam office", "amsterdam").resolve()
        holidays.createHoliday(calendar.id, "Team day", today.plusDays(30), false, null)
        assertTrue("Team day" in holidays.profileHolidaysRefs(today.plusDays(30), today.plusDays(30), id("carol"), null).map { it.resolve().name })
        // carol, in amsterdam, gets Team day, while alice, in berlin, does not.
        assertTrue("Team day" !in holidays.profileHolidaysRefs(today.plusDays(30), today.plusDays(30), alice, null).map { it.resolve().name })
    }

    @Test
    fun `calendar events and starred birthdays of a day`() = runBlocking {
        val calendar = calendarService(api)
        // Each day returns only its own event: the standup today and the planning meeting
        // tomorrow.
        assertEquals(listOf("meeting-standup"), calendar.calendarEvents(today, today).map { it.id })
        assertEquals(listOf("meeting-planning"), calendar.calendarEvents(today.plusDays(1), today.plusDays(1)).map { it.id })
        val birthdays = calendar.starredBirthdayEvents(today, today.plusDays(1))
        // Over the two-day range, birthdays come back in date order: carol today, then bob
        // tomorrow.
        assertEquals(listOf("carol" to today, "bob" to today.plusDays(1)), birthdays.map { it.profile.profile.resolve().username to it.birthday })
    }

    @Test
    fun `working days are listed after they are created`() = runBlocking {
        // One working-hours interval from 08:00 to 16:30 in the Europe/Amsterdam zone.
        val spec = WorkingDaysSpec(listOf(WorkingHours(1, WorkingHoursInterval(TimeOfDay(8, 0), TimeOfDay(16, 30)))), ATimeZone("Europe/Amsterdam"))
        val created = workingDays(api).createWorkingDays(ProfileIdentifier.Username("carol"), aDate(2030, 1, 1), null, spec)
        val listed = workingDays(api).workingDays(ProfileIdentifier.Username("carol"), page).data
        // The listing equals the created value exactly, so the spec comes back unchanged.
        assertEquals(listOf(created), listed)
        assertEquals(spec, listed.single().workingDaysSpec)
        // The team directory reports one working-days entry for alice from the seed data.
        assertEquals(1, teamDirectory(api).workingDays(id("alice")).size)
    }

    @Test
    fun `member locations of a member, and a move that ends the previous one`() = runBlocking {
        val locations = memberLocations(api)
        val bob = ProfileIdentifier.Username("bob")
        // bob has exactly one location record, berlin.
        val current = locations.memberLocations(page, listOf(bob), null, null, null, false).data.single()
        assertEquals("berlin", current.location.id)
        // The move to amsterdam starts seven days ahead and names the current record as the one it
        // ends.
        val moved = locations.createMemberLocation(bob, "amsterdam", today.plusDays(7), null, current.id)
        val all = locations.memberLocations(page, listOf(bob), null, null, null, false).data.associateBy { it.id }
        // The previous record now ends the day before the move: today plus seven minus one, that
        // is, today plus six.
        assertEquals(today.plusDays(6), all.getValue(current.id).till)
        assertEquals("amsterdam", all.getValue(moved.id).location.id)
    }
}
