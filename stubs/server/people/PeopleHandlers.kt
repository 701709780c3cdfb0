package server.people

import circlet.client.api.BirthdayEvent
import circlet.client.api.BirthdayProfile
import circlet.client.api.MeetingRecord
import circlet.client.api.PeopleArena
import circlet.client.api.PublicHoliday
import circlet.client.api.PublicHolidayCalendarRecord
import circlet.client.api.TD_Membership
import circlet.client.api.TD_Team
import circlet.client.api.impl.jsonify_BirthdayEvent
import circlet.client.api.impl.jsonify_MeetingRecord
import circlet.client.api.impl.jsonify_PublicHoliday
import circlet.client.api.impl.jsonify_PublicHolidayCalendarRecord
import circlet.client.api.impl.jsonify_PublicHolidayRecord
import circlet.client.api.impl.jsonify_TD_WorkingDays
import circlet.client.api.impl.parse_WorkingDaysSpec
import circlet.platform.api.Ref
import circlet.platform.api.daysBetween
import circlet.platform.api.now
import circlet.platform.api.plusDays
import circlet.platform.api.today
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.elements
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.RpcCall
import server.StandInServer
import server.Store
import server.notFound

/**
 * The people services of the stand-in server (team directory, profiles, teams, memberships, member
 * locations, working days, absences, public holidays and the calendar), over the data seedPeople
 * puts in the store. Creating calls add to the store and the listing calls read it back.
 */
internal fun StandInServer.peopleHandlers() {
    store.seedPeople()
    profileHandlers()
    membershipHandlers()
    calendarHandlers()
}

private fun StandInServer.profileHandlers() {
    // Team directory search: by name or username, narrowed to a team (with its subteams), a
    // location or a role; the caller first when meOnTop.
    fun CallBase.search(payload: JsonObject): JsonObject {
        val query = payload.string("query").lowercase()
        val reportPast = payload.bool("reportPastMembers")
        val teamId = payload.stringOrNull("teamId")
        val locationId = payload.stringOrNull("locationId")
        val roleId = payload.stringOrNull("roleId")
        val current = now
        val active = store.memberships.all().filter { overlaps(it.activeSince, it.activeTill, current, current) && !it.archived }
        var found = store.profiles.all().map { it.profile }.filter { profile ->
            (reportPast || !profile.archived && !profile.notAMember) &&
                (query.isEmpty() || listOf(profile.username, profile.name.firstName, profile.name.lastName, "${profile.name.firstName} ${profile.name.lastName}")
                    .any { it.lowercase().contains(query) }) &&
                (teamId == null || active.any { it.member.id == profile.id && store.isWithin(it.team.id, teamId) }) &&
                (roleId == null || active.any { it.member.id == profile.id && it.role.id == roleId }) &&
                (locationId == null || store.memberLocations.all().any {
                    it.member.id == profile.id && it.location.id == locationId && !it.archived && overlaps(it.since, it.till, today, today)
                })
        }.sortedBy { "${it.name.firstName} ${it.name.lastName}" }
        if (payload.bool("meOnTop")) {
            val me = store.profileByUsername(session.subject)
            if (me != null && me in found) found = listOf(me) + (found - me)
        }
        return batchJson(found, batchInfo(payload)) { push(profileJson(it)) }
    }

    rpc("Profiles/profiles") { payload -> search(payload) }
    rpc("TeamDirectory/profiles") { payload -> search(payload) }

    rpc("Profiles/profile") { payload -> profileJson(profileOf(payload["profile"]!!)) }
    rpc("TeamDirectory/me") { _ -> profileJson(me()) }
    rpc("TeamDirectory/profileByUsername") { payload -> store.profileByUsername(payload.string("username"))?.let { profileJson(it) } }

    // The profiles found, in the order asked; unknown ones are left out.
    rpc("Profiles/findProfiles") { payload ->
        val found = payload["profiles"]!!.asArray().elements().mapNotNull { runCatching { profileOf(it) }.getOrNull() }
        arrayJson { found.forEach { push(profileJson(it)) } }
    }

    rpc("Profiles/createProfile") { payload ->
        val username = payload.string("username")
        if (store.profileByUsername(username) != null) throw notFound("Username $username is taken")
        val profile = store.newProfile(
            username, payload.string("firstName"), payload.string("lastName"), payload.dateOrNull("birthday"),
            payload.strings("emails").orEmpty(), payload.dateOrNull("joined")
        )
        payload.stringOrNull("location")?.let { store.newMemberLocation(profile.id, it, profile.joined, null) }
        profileJson(profile)
    }

    rpc("Teams/query") { payload ->
        val query = payload.string("query").lowercase()
        val withArchived = payload.bool("withArchived")
        val found = store.teams.all().filter { (withArchived || !it.archived) && it.name.lowercase().contains(query) }.sortedBy { it.name }
        batchJson(found, batchInfo(payload)) { push(teamJson(it)) }
    }

    rpc("Teams/create") { payload ->
        val name = payload.string("name")
        val parent = payload.stringOrNull("parentId")?.let { store.teams[it] ?: throw notFound("Team $it is not found") }
        val team = TD_Team(store.newId("team"), name, parent?.let { Ref(it.id, TEAMS_ARENA) }, false, TEAMS_ARENA)
        store.putTeam(team)
        teamJson(team)
    }

    rpc("WorkingDays/workingDays") { payload ->
        val profile = profileOf(payload["profile"]!!)
        batchJson(store.workingDaysOf(profile.id), batchInfo(payload)) { push { jsonify_TD_WorkingDays(it, this, registry) } }
    }
    rpc("TeamDirectory/workingDays") { payload ->
        val profile = store.profile(payload.string("id"))
        arrayJson { store.workingDaysOf(profile.id).forEach { push { jsonify_TD_WorkingDays(it, this, registry) } } }
    }
    rpc("WorkingDays/createWorkingDays") { payload ->
        val profile = profileOf(payload["profile"]!!)
        val days = store.newWorkingDays(profile.id, payload.dateOrNull("dateStart"), payload.dateOrNull("dateEnd"), parse_WorkingDaysSpec(payload["workingDaysSpec"]!!, context))
        jsonObjectNode { jsonify_TD_WorkingDays(days, this, registry) }
    }
}

private fun Store.workingDaysOf(profileId: String) = workingDays.all().filter { it.profileId == profileId }.map { it.workingDays }

/**
 * Whether [teamId] is [ancestorId] or one of its subteams.
 */
private fun Store.isWithin(teamId: String, ancestorId: String): Boolean {
    var team = teams[teamId]
    while (team != null) {
        if (team.id == ancestorId) return true
        team = team.parent?.let { teams[it.id] }
    }
    return false
}

private fun StandInServer.membershipHandlers() {
    // Memberships of the given profiles, teams (with their subteams unless directTeams) and roles
    // that are active at some time of since..till.
    rpc("Memberships/memberships") { payload ->
        val profiles = payload["profiles"]?.asArray()?.elements()?.map { profileOf(it).id }
        val teams = payload.strings("teams")
        val roles = payload.strings("roles")
        val directTeams = payload.bool("directTeams")
        val since = payload.dateTimeOrNull("since")
        val till = payload.dateTimeOrNull("till")
        val withArchived = payload.bool("withArchived")
        val found = store.memberships.all().filter { m ->
            (withArchived || !m.archived) &&
                (profiles == null || m.member.id in profiles) &&
                (teams == null || teams.any { if (directTeams) m.team.id == it else store.isWithin(m.team.id, it) }) &&
                (roles == null || m.role.id in roles) &&
                overlaps(m.activeSince, m.activeTill, since, till)
        }
        batchJson(found, batchInfo(payload)) { push(membershipJson(it)) }
    }

    // A membership that continues another one ends that one when it starts.
    rpc("Memberships/createMembership") { payload ->
        val member = profileOf(payload["member"]!!)
        val team = store.teams[payload.string("teamId")] ?: throw notFound("Team ${payload.string("teamId")} is not found")
        val role = store.roles[payload.string("roleId")] ?: throw notFound("Role ${payload.string("roleId")} is not found")
        val activeSince = payload.dateTimeOrNull("activeSince")
        payload.stringOrNull("previousMembershipId")?.let { previousId ->
            val previous = store.memberships[previousId] ?: throw notFound("Membership $previousId is not found")
            store.memberships.put(previousId, previous.copy(activeTill = activeSince ?: now))
        }
        val membership = TD_Membership(
            store.newId("membership"), Ref(member.id, PeopleArena.prefix), Ref(team.id, TEAMS_ARENA), Ref(role.id, ROLES_ARENA),
            payload.bool("lead"), activeSince, payload.dateTimeOrNull("activeTill"), false, MEMBERSHIPS_ARENA
        )
        store.memberships.put(membership.id, membership)
        membershipJson(membership)
    }

    rpc("MemberLocations/memberLocations") { payload ->
        val profiles = payload["profiles"]?.asArray()?.elements()?.map { profileOf(it).id }
        val locations = payload.strings("locations")
        val since = payload.dateOrNull("since")
        val till = payload.dateOrNull("till")
        val withArchived = payload.bool("withArchived")
        val found = store.memberLocations.all().filter {
            (withArchived || !it.archived) && (profiles == null || it.member.id in profiles) &&
                (locations == null || it.location.id in locations) && overlaps(it.since, it.till, since, till)
        }
        batchJson(found, batchInfo(payload)) { push(memberLocationJson(it)) }
    }

    // Moving a member ends the previous location the day before the new one starts.
    rpc("MemberLocations/createMemberLocation") { payload ->
        val member = profileOf(payload["member"]!!)
        val location = store.locations[payload.string("location")] ?: throw notFound("Location ${payload.string("location")} is not found")
        val since = payload.dateOrNull("since")
        payload.stringOrNull("previousLocation")?.let { previousId ->
            val previous = store.memberLocations[previousId] ?: throw notFound("Member location $previousId is not found")
            store.memberLocations.put(previousId, previous.copy(till = since?.plusDays(-1)))
        }
        memberLocationJson(store.newMemberLocation(member.id, location.id, since, payload.dateOrNull("till")))
    }
}

private fun StandInServer.calendarHandlers() {
    rpc("Absence/memberAbsences") { payload ->
        val member = store.profile(payload.string("member"))
        val found = store.absences.all().filter { it.member.id == member.id }.sortedBy { it.since }
        arrayJson { found.forEach { push(absenceJson(it)) } }
    }

    rpc("Absence/createAbsence") { payload ->
        val member = store.profile(payload.string("member"))
        val since = payload.date("since")
        val till = payload.date("till")
        if (till < since) throw notFound("An absence can't end before it starts")
        val absence = store.newAbsence(member.id, since, till, payload.bool("available"))
        sendProfileAbsences(member.id)
        absenceJson(absence)
    }

    // Deleting only archives: the absence stays in the member's history, marked archived.
    rpc("Absence/deleteAbsence") { payload ->
        val absence = store.absences[payload.string("id")] ?: throw notFound("Absence ${payload.string("id")} is not found")
        store.putAbsence(absence.copy(archived = payload.bool("delete")))
        sendProfileAbsences(absence.member.id)
        null
    }

    // The holidays of the calendars of the locations the profile works at on each holiday's date.
    rpc("PublicHolidays/profileHolidaysRefs") { payload ->
        val profile = store.profile(payload.string("profile"))
        val startDate = payload.date("startDate")
        val endDate = payload.date("endDate")
        val workingDays = payload.boolOrNull("workingDays")
        val found = store.holidays.all().filter { row ->
            val holiday = row.holiday
            val location = store.holidayCalendars[row.calendarId]?.location?.id
            !holiday.archived && holiday.date in startDate..endDate && (workingDays == null || holiday.workingDay == workingDays) &&
                store.memberLocations.all().any {
                    it.member.id == profile.id && it.location.id == location && !it.archived && overlaps(it.since, it.till, holiday.date, holiday.date)
                }
        }.map { it.holiday }.sortedBy { it.date }
        arrayJson { found.forEach { push(recordJson(it, registry, ::jsonify_PublicHolidayRecord)) } }
    }

    rpc("PublicHolidays/createCalendar") { payload ->
        val location = store.locations[payload.string("location")] ?: throw notFound("Location ${payload.string("location")} is not found")
        val calendar = PublicHolidayCalendarRecord(store.newId("calendar"), payload.string("name"), Ref(location.id, LOCATIONS_ARENA), false, HOLIDAY_CALENDARS_ARENA)
        store.holidayCalendars.put(calendar.id, calendar)
        jsonObjectNode {
            put("className", "PublicHolidayCalendarRecord")
            jsonify_PublicHolidayCalendarRecord(calendar, this, registry)
            put("location", jsonObjectNode { put("className", "TD_Location"); put("id", location.id); put("archived", false); put("arenaId", LOCATIONS_ARENA) })
        }
    }

    rpc("PublicHolidays/createHoliday") { payload ->
        val calendar = store.holidayCalendars[payload.string("calendar")] ?: throw notFound("Calendar ${payload.string("calendar")} is not found")
        val halfDay = payload.boolOrNull("halfDay")
        val record = store.newHoliday(calendar.id, payload.string("name"), payload.date("date"), payload.bool("workingDay"), halfDay ?: false)
        val holiday = PublicHoliday(record.id, calendar.id, record.name, record.date, record.workingDay, halfDay)
        jsonObjectNode { jsonify_PublicHoliday(holiday, this, registry) }
    }

    // The caller's meetings on the days dateFrom..dateTo.
    rpc("CalendarService/calendarEvents") { payload ->
        val me = me()
        val from = payload.date("dateFrom")
        val to = payload.date("dateTo")
        val found = store.meetings.all().filter { !it.meeting.archived && me.id in it.participants && it.day in from..to }.map { it.meeting }
        arrayJson { found.forEach { push(recordJson<MeetingRecord>(it, registry, ::jsonify_MeetingRecord)) } }
    }

    // The birthdays, on the days dateFrom..dateTo, of the profiles the caller starred.
    rpc("CalendarService/starredBirthdayEvents") { payload ->
        val me = me()
        val from = payload.date("dateFrom")
        val to = payload.date("dateTo")
        val starred = store.starred[me.id].orEmpty().mapNotNull { store.profiles[it] }
        val events = (0..daysBetween(from, to)).map { from.plusDays(it) }.flatMap { day ->
            starred.filter { row -> row.birthday?.let { it.date.monthNumber == day.date.monthNumber && it.date.dayOfMonth == day.date.dayOfMonth } == true }
                .map { BirthdayEvent(BirthdayProfile(Ref(it.profile.id, PeopleArena.prefix)), day) }
        }
        arrayJson {
            events.forEach { event ->
                push {
                    jsonify_BirthdayEvent(event, this, registry)
                    put("profile", jsonObjectNode { put("profile", profileJson(event.profile.profile.id)) })
                }
            }
        }
    }
}

/**
 * Sends the record of the member's absences with the reply, so a client holding it sees the change.
 */
private fun RpcCall.sendProfileAbsences(profileId: String) =
    update(PROFILE_ABSENCES_ARENA, listOf(store.arena(PROFILE_ABSENCES_ARENA)[profileId]!!))
