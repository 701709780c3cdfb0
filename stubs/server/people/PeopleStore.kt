package server.people

import circlet.client.api.AbsenceRecord
import circlet.client.api.MeetingRecord
import circlet.client.api.PeopleArena
import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.PublicHolidayCalendarRecord
import circlet.client.api.PublicHolidayRecord
import circlet.client.api.TD_Location
import circlet.client.api.TD_MemberLocation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_ProfileName
import circlet.client.api.TD_Role
import circlet.client.api.TD_Team
import circlet.client.api.impl.jsonify_AbsenceRecord
import circlet.client.api.impl.jsonify_ProfileAbsencesRecord
import circlet.client.api.impl.jsonify_TD_Team
import circlet.client.api.td.TD_WorkingDays
import circlet.platform.api.ATimeZone
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.WorkingDaysSpec
import circlet.platform.api.WorkingHours
import circlet.platform.api.WorkingHoursInterval
import circlet.platform.api.aDate
import circlet.platform.api.plusDays
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.toDateTimeAtStartOfDay
import circlet.platform.api.today
import circlet.platform.api.year
import runtime.date.TimeOfDay
import server.Store
import server.Table
import server.projects.putProfileIfAbsent

/**
 * A profile as the stand-in keeps it: the record and what the record does not carry.
 */
internal class ProfileRow(val profile: TD_MemberProfile, val birthday: KotlinXDate?, val emails: List<String>)

internal class WorkingDaysRow(val profileId: String, val workingDays: TD_WorkingDays)

internal class HolidayRow(val holiday: PublicHolidayRecord, val calendarId: String)

/**
 * A meeting on [day] of [participants] (profile ids); the record itself carries no more.
 */
internal class MeetingRow(val meeting: MeetingRecord, val summary: String, val day: KotlinXDate, val participants: List<String>)

internal val Store.profiles: Table<ProfileRow> get() = table("people.profiles")
internal val Store.teams: Table<TD_Team> get() = table("people.teams")
internal val Store.roles: Table<TD_Role> get() = table("people.roles")
internal val Store.locations: Table<TD_Location> get() = table("people.locations")
internal val Store.memberships: Table<TD_Membership> get() = table("people.memberships")
internal val Store.memberLocations: Table<TD_MemberLocation> get() = table("people.memberLocations")
internal val Store.workingDays: Table<WorkingDaysRow> get() = table("people.workingDays")
internal val Store.absences: Table<AbsenceRecord> get() = table("people.absences")
internal val Store.holidayCalendars: Table<PublicHolidayCalendarRecord> get() = table("people.holidayCalendars")
internal val Store.holidays: Table<HolidayRow> get() = table("people.holidays")
internal val Store.meetings: Table<MeetingRow> get() = table("people.meetings")

/**
 * The profile ids each profile (by id) has starred.
 */
internal val Store.starred: Table<Set<String>> get() = table("people.starred")

internal const val TEAMS_ARENA = "Teams"
internal const val ROLES_ARENA = "Roles"
internal const val LOCATIONS_ARENA = "Locations"
internal const val MEMBERSHIPS_ARENA = "Memberships"
internal const val ABSENCES_ARENA = "Absences"
internal const val HOLIDAYS_ARENA = "PublicHolidays"
internal const val HOLIDAY_CALENDARS_ARENA = "PublicHolidayCalendars"
internal const val MEETINGS_ARENA = "Meetings"

/**
 * A profile's absences, by profile id: the record its toExtensionRef(ProfileAbsencesRecord::class) names.
 */
internal const val PROFILE_ABSENCES_ARENA = "${PeopleArena.prefix}:ProfileAbsencesRecord"

/**
 * A fresh id: [prefix] and the next number for it.
 */
internal fun Store.newId(prefix: String): String {
    val counters = table<Int>("people.ids")
    val next = (counters[prefix] ?: 0) + 1
    counters.put(prefix, next)
    return "$prefix-$next"
}

internal fun Store.newProfile(username: String, firstName: String, lastName: String, birthday: KotlinXDate?, emails: List<String>, joined: KotlinXDate?): TD_MemberProfile {
    val profile = TD_MemberProfile(
        newId("profile"), username, TD_ProfileName(firstName, lastName), true, null, null, null, emptyList(),
        false, false, joined, null, null, PeopleArena.prefix
    )
    profiles.put(profile.id, ProfileRow(profile, birthday, emails))
    putProfileIfAbsent(profile)
    putProfileAbsences(profile.id)
    return profile
}

/**
 * Keeps [team] in its table and in its arena, where the client looks teams up.
 */
internal fun Store.putTeam(team: TD_Team) {
    teams.put(team.id, team)
    arena(TEAMS_ARENA).put(team.id, recordJson(team, ExtendableSerializationRegistry.global, ::jsonify_TD_Team))
}

internal fun Store.newMembership(member: String, team: String, role: String, lead: Boolean, since: KotlinXDate?, till: KotlinXDate? = null): TD_Membership {
    val membership = TD_Membership(
        newId("membership"), Ref(member, PeopleArena.prefix), Ref(team, TEAMS_ARENA), Ref(role, ROLES_ARENA), lead,
        since?.toDateTimeAtStartOfDay(UTC), till?.toDateTimeAtStartOfDay(UTC), false, MEMBERSHIPS_ARENA
    )
    memberships.put(membership.id, membership)
    return membership
}

internal fun Store.newMemberLocation(member: String, location: String, since: KotlinXDate?, till: KotlinXDate?): TD_MemberLocation {
    val memberLocation = TD_MemberLocation(newId("memberLocation"), Ref(member, PeopleArena.prefix), Ref(location, LOCATIONS_ARENA), since, till, false)
    memberLocations.put(memberLocation.id, memberLocation)
    return memberLocation
}

internal fun Store.newAbsence(member: String, since: KotlinXDate, till: KotlinXDate, available: Boolean): AbsenceRecord {
    val absence = AbsenceRecord(newId("absence"), Ref(member, PeopleArena.prefix), since, till, available, false, ABSENCES_ARENA)
    putAbsence(absence)
    return absence
}

/**
 * Keeps [absence], as a record of its arena too, and the record of its member's absences.
 */
internal fun Store.putAbsence(absence: AbsenceRecord) {
    absences.put(absence.id, absence)
    arena(ABSENCES_ARENA).put(absence.id, recordJson(absence, ExtendableSerializationRegistry.global, ::jsonify_AbsenceRecord))
    putProfileAbsences(absence.member.id)
}

/**
 * The record of the absences of [profileId] that are not archived.
 */
private fun Store.putProfileAbsences(profileId: String) {
    val refs = absences.all().filter { it.member.id == profileId && !it.archived }.map { Ref<AbsenceRecord>(it.id, ABSENCES_ARENA) }
    val record = ProfileAbsencesRecord(profileId, refs, false, PROFILE_ABSENCES_ARENA)
    arena(PROFILE_ABSENCES_ARENA).put(profileId, recordJson(record, ExtendableSerializationRegistry.global, ::jsonify_ProfileAbsencesRecord))
}

internal fun Store.newHoliday(calendar: String, name: String, date: KotlinXDate, workingDay: Boolean, halfDay: Boolean): PublicHolidayRecord {
    val holiday = PublicHolidayRecord(newId("holiday"), name, date, workingDay, halfDay, false, HOLIDAYS_ARENA)
    holidays.put(holiday.id, HolidayRow(holiday, calendar))
    return holiday
}

internal fun Store.newWorkingDays(profile: String, dateStart: KotlinXDate?, dateEnd: KotlinXDate?, spec: WorkingDaysSpec): TD_WorkingDays {
    val days = TD_WorkingDays(newId("workingDays"), dateStart, dateEnd, spec)
    workingDays.put(days.id, WorkingDaysRow(profile, days))
    return days
}

internal val UTC = ATimeZone("UTC")

/**
 * Monday to Friday, [since] to [till] o'clock.
 */
internal fun weekdays(since: Int, till: Int, timezone: ATimeZone?): WorkingDaysSpec =
    WorkingDaysSpec((1..5).map { WorkingHours(it, WorkingHoursInterval(TimeOfDay(since, 0), TimeOfDay(till, 0))) }, timezone)

/**
 * What the stand-in starts with: the people of the demo organization (alice is the demo user),
 * two teams, two offices with their public holidays, and some absences, meetings and working
 * hours around today.
 */
internal fun Store.seedPeople() {
    if (profiles.all().isNotEmpty()) return
    val year = today.year
    val alice = newProfile("alice", "Alice", "Archer", aDate(1990, 3, 14), listOf("alice@example.com"), aDate(2019, 2, 1))
    val bob = newProfile("bob", "Bob", "Baker", today.plusDays(1).let { aDate(1988, it.date.monthNumber, it.date.dayOfMonth) }, listOf("bob@example.com"), aDate(2020, 6, 1))
    val carol = newProfile("carol", "Carol", "Chen", today.let { aDate(1992, it.date.monthNumber, it.date.dayOfMonth) }, listOf("carol@example.com"), aDate(2021, 9, 15))
    val dave = newProfile("dave", "Dave", "Dorsey", null, listOf("dave@example.com"), aDate(2022, 1, 10))
    starred.put(alice.id, setOf(bob.id, carol.id))

    val engineering = TD_Team("team-engineering", "Engineering", null, false, TEAMS_ARENA)
    val platform = TD_Team("team-platform", "Platform", Ref(engineering.id, TEAMS_ARENA), false, TEAMS_ARENA)
    listOf(engineering, platform).forEach { putTeam(it) }
    val developer = TD_Role("role-developer", false, ROLES_ARENA)
    val manager = TD_Role("role-manager", false, ROLES_ARENA)
    listOf(developer, manager).forEach { roles.put(it.id, it) }
    val berlin = TD_Location("berlin", false, LOCATIONS_ARENA)
    val amsterdam = TD_Location("amsterdam", false, LOCATIONS_ARENA)
    listOf(berlin, amsterdam).forEach { locations.put(it.id, it) }

    newMembership(alice.id, platform.id, developer.id, false, aDate(2019, 2, 1))
    newMembership(bob.id, platform.id, manager.id, true, aDate(2020, 6, 1))
    newMembership(carol.id, engineering.id, developer.id, false, aDate(2021, 9, 15))
    newMembership(dave.id, engineering.id, developer.id, false, aDate(2022, 1, 10), aDate(2023, 12, 31))

    newMemberLocation(alice.id, berlin.id, aDate(2019, 2, 1), null)
    newMemberLocation(bob.id, berlin.id, aDate(2020, 6, 1), null)
    newMemberLocation(carol.id, amsterdam.id, aDate(2021, 9, 15), null)

    val berlinHolidays = PublicHolidayCalendarRecord("calendar-berlin", "Berlin", Ref(berlin.id, LOCATIONS_ARENA), false, HOLIDAY_CALENDARS_ARENA)
    val amsterdamHolidays = PublicHolidayCalendarRecord("calendar-amsterdam", "Amsterdam", Ref(amsterdam.id, LOCATIONS_ARENA), false, HOLIDAY_CALENDARS_ARENA)
    listOf(berlinHolidays, amsterdamHolidays).forEach { holidayCalendars.put(it.id, it) }
    for (calendar in listOf(berlinHolidays, amsterdamHolidays)) {
        newHoliday(calendar.id, "New Year's Day", aDate(year, 1, 1), false, false)
        newHoliday(calendar.id, "Christmas Day", aDate(year, 12, 25), false, false)
    }
    newHoliday(berlinHolidays.id, "Labour Day", aDate(year, 5, 1), false, false)
    newHoliday(amsterdamHolidays.id, "King's Day", aDate(year, 4, 27), false, false)
    newHoliday(berlinHolidays.id, "Company day", today.plusDays(2), false, true)

    newAbsence(bob.id, today.plusDays(-1), today.plusDays(2), false)
    newAbsence(alice.id, today.plusDays(3), today.plusDays(5), false)
    newAbsence(carol.id, today.plusDays(-20), today.plusDays(-15), true)

    newWorkingDays(alice.id, null, null, weekdays(9, 17, ATimeZone("Europe/Berlin")))
    newWorkingDays(bob.id, null, null, weekdays(10, 18, null))

    listOf(
        MeetingRow(MeetingRecord("meeting-standup", false, MEETINGS_ARENA), "Stand-up", today, listOf(alice.id, bob.id)),
        MeetingRow(MeetingRecord("meeting-planning", false, MEETINGS_ARENA), "Planning", today.plusDays(1), listOf(alice.id, carol.id)),
        MeetingRow(MeetingRecord("meeting-review", false, MEETINGS_ARENA), "Design review", today, listOf(carol.id))
    ).forEach { meetings.put(it.meeting.id, it) }
}
