/*
 * Implements CalendarService on the client by turning each method's arguments into a JSON object
 * and sending it through the given ApiService under the name "CalendarService". The matching
 * parse_ function turns the reply into the declared return type. Building the proxy first
 * registers a version string with the ApiService, so this runs before any call through it. Each
 * request/response method uses makeCallNotNull with retry enabled. The one subscription method
 * instead opens a channel keyed by a fresh flux id, then sends a non-retried call on the
 * "flux/CalendarService" route and returns that channel.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceEvent
import circlet.client.api.BirthdayEvent
import circlet.client.api.CalendarService
import circlet.client.api.HolidaysEvent
import circlet.client.api.MeetingRecord
import circlet.client.api.MembershipEvent
import circlet.client.api.NonWorkingDaysEvent
import circlet.client.api.ProfileHolidays
import circlet.common.meetings.EventParticipationStatus
import circlet.platform.api.FluxId
import circlet.platform.api.KotlinXDate
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import kotlinx.coroutines.channels.ReceiveChannel

import libraries.coroutines.extra.LifetimeSource

import runtime.json.jsonObjectNode

// ––––––––––––––––––– Client –––––––––––––––––––

private class CalendarServiceProxy(val __service: ApiService) : CalendarService {

    init {
        // Runs once per proxy instance, in the constructor, so the string is registered under the
        // service name before any method below can send a call.
        __service.registerVersion("CalendarService", "92e2279035cccc7366363bc9511497c12991c671")
    }

    /**
     * Both dates are always written. Each of team, location and role gets a key only when
     * non-null, so an absent filter is left out rather than sent as null. For example, team =
     * "core" with the rest null gives the keys dateFrom, dateTo and team only.
     */
    override suspend fun absenceEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate, team: String?, location: String?, role: String?): Array<AbsenceEvent> {
        val _payload = jsonObjectNode {
            put("dateFrom", dateFrom?.internalCompat)
            put("dateTo", dateTo?.internalCompat)
            team?.let { put("team", it) }
            location?.let { put("location", it) }
            role?.let { put("role", it) }
        }
        // The parser lambda receives the raw JSON and the call context and builds the AbsenceEvent
        // array. The other request/response methods follow this same pattern with their own parse_
        // function.
        return __service.makeCallNotNull("CalendarService", "absenceEvents", _payload, withRetry = true, parser = { json, context -> parse_Array_AbsenceEvent(json, context) })
    }
    override suspend fun alterMeetingParticipation(id: String, newStatus: EventParticipationStatus): Ref<circlet.client.api.MeetingRecord> {
        val _payload = jsonObjectNode {
            put("id", id)
            "newStatus".putValue {
                if (newStatus != null) {
                    jsonify_EventParticipationStatus(newStatus, this, __service.registry)
                }
            }
        }
        // The reply is parsed as a Ref to a MeetingRecord, the same parser calendarEvent uses,
        // rather than as a full record.
        return __service.makeCallNotNull("CalendarService", "alterMeetingParticipation", _payload, withRetry = true, parser = { json, context -> parse_Ref_MeetingRecord(json, context) })
    }
    override suspend fun birthdayEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate, team: String?, location: String?, role: String?): Array<BirthdayEvent> {
        val _payload = jsonObjectNode {
            put("dateFrom", dateFrom?.internalCompat)
            put("dateTo", dateTo?.internalCompat)
            team?.let { put("team", it) }
            location?.let { put("location", it) }
            role?.let { put("role", it) }
        }
        return __service.makeCallNotNull("CalendarService", "birthdayEvents", _payload, withRetry = true, parser = { json, context -> parse_Array_BirthdayEvent(json, context) })
    }
    override suspend fun calendarEvent(id: String): Ref<circlet.client.api.MeetingRecord> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("CalendarService", "calendarEvent", _payload, withRetry = true, parser = { json, context -> parse_Ref_MeetingRecord(json, context) })
    }
    /**
     * Unlike absenceEvents, this takes no filters, so the payload holds only the two dates.
     */
    override suspend fun calendarEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate): Array<Ref<circlet.client.api.MeetingRecord>> {
        val _payload = jsonObjectNode {
            put("dateFrom", dateFrom?.internalCompat)
            put("dateTo", dateTo?.internalCompat)
        }
        return __service.makeCallNotNull("CalendarService", "calendarEvents", _payload, withRetry = true, parser = { json, context -> parse_Array_Ref_MeetingRecord(json, context) })
    }
    /**
     * Same payload as holidays below; only the parser differs, giving ProfileHolidays instead of
     * HolidaysEvent. The dates use the keys startDate and endDate, not dateFrom and dateTo.
     */
    override suspend fun holidayRefs(startDate: KotlinXDate, endDate: KotlinXDate, team: String?, location: String?, role: String?, workingDays: Boolean?): Array<ProfileHolidays> {
        val _payload = jsonObjectNode {
            put("startDate", startDate?.internalCompat)
            put("endDate", endDate?.internalCompat)
            team?.let { put("team", it) }
            location?.let { put("location", it) }
            role?.let { put("role", it) }
            // workingDays is only left out when null. An explicit false is still sent, so null and
            // false reach the server as different requests.
            workingDays?.let { put("workingDays", it) }
        }
        return __service.makeCallNotNull("CalendarService", "holidayRefs", _payload, withRetry = true, parser = { json, context -> parse_Array_ProfileHolidays(json, context) })
    }
    override suspend fun holidays(startDate: KotlinXDate, endDate: KotlinXDate, team: String?, location: String?, role: String?, workingDays: Boolean?): Array<HolidaysEvent> {
        val _payload = jsonObjectNode {
            put("startDate", startDate?.internalCompat)
            put("endDate", endDate?.internalCompat)
            team?.let { put("team", it) }
            location?.let { put("location", it) }
            role?.let { put("role", it) }
            workingDays?.let { put("workingDays", it) }
        }
        return __service.makeCallNotNull("CalendarService", "holidays", _payload, withRetry = true, parser = { json, context -> parse_Array_HolidaysEvent(json, context) })
    }
    override suspend fun importProfileCalendar(attachmentId: String, profileId: String): String {
        val _payload = jsonObjectNode {
            put("attachmentId", attachmentId)
            put("profileId", profileId)
        }
        // The reply is parsed as a single String.
        return __service.makeCallNotNull("CalendarService", "importProfileCalendar", _payload, withRetry = true, parser = { json, context -> parse_String(json, context) })
    }
    override suspend fun membershipEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate, team: String?, location: String?, role: String?): Array<MembershipEvent> {
        val _payload = jsonObjectNode {
            put("dateFrom", dateFrom?.internalCompat)
            put("dateTo", dateTo?.internalCompat)
            team?.let { put("team", it) }
            location?.let { put("location", it) }
            role?.let { put("role", it) }
        }
        return __service.makeCallNotNull("CalendarService", "membershipEvents", _payload, withRetry = true, parser = { json, context -> parse_Array_MembershipEvent(json, context) })
    }
    /**
     * Adds a member filter ahead of the team, location and role filters; like them, it is dropped
     * from the payload when null.
     */
    override suspend fun nonWorkingDaysEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate, member: String?, team: String?, location: String?, role: String?): Array<NonWorkingDaysEvent> {
        val _payload = jsonObjectNode {
            put("dateFrom", dateFrom?.internalCompat)
            put("dateTo", dateTo?.internalCompat)
            member?.let { put("member", it) }
            team?.let { put("team", it) }
            location?.let { put("location", it) }
            role?.let { put("role", it) }
        }
        return __service.makeCallNotNull("CalendarService", "nonWorkingDaysEvents", _payload, withRetry = true, parser = { json, context -> parse_Array_NonWorkingDaysEvent(json, context) })
    }
    /**
     * Takes only the date range and reuses the birthday-event parser from birthdayEvents.
     */
    override suspend fun starredBirthdayEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate): Array<BirthdayEvent> {
        val _payload = jsonObjectNode {
            put("dateFrom", dateFrom?.internalCompat)
            put("dateTo", dateTo?.internalCompat)
        }
        return __service.makeCallNotNull("CalendarService", "starredBirthdayEvents", _payload, withRetry = true, parser = { json, context -> parse_Array_BirthdayEvent(json, context) })
    }
    override suspend fun subscribeToWorkingDaysUpdates(lifetime: LifetimeSource, profileId: String): ReceiveChannel<Unit> {
        val _payload = jsonObjectNode {
            put("profileId", profileId)
        }
        // The id joins the method path with __service.nextId(), so two subscriptions, even for the
        // same profile, get separate flux ids.
        val __fluxId = FluxId<Unit>("CalendarService::subscribeToWorkingDaysUpdates/" + __service.nextId())
        // The channel is bound to the flux id and to the caller's lifetime. It is set up before
        // the call is sent, so it already exists when pushes for this id can arrive.
        val __channel = channel(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            // Each pushed packet's payload goes through parse_Unit, and the channel then yields
            // Unit. Receivers learn only that an update happened, not what changed.
            parse_Unit(it.payload, context)
            ParseResult(Unit, context)
        }
        // Unlike the other methods, this call uses the flux route and has retry disabled. The
        // packet meta carries the same flux id the channel listens on.
        __service.makeCall("flux/CalendarService", "subscribeToWorkingDaysUpdates", _payload, withRetry = false, meta = PacketMeta(fluxId = __fluxId.fluxId))
        return __channel
    }
}

/**
 * The proxy class is private, so this factory is the way callers obtain it. Each call builds a new
 * proxy and so registers the version again on the given ApiService.
 */
fun calendarService(api: ApiService): CalendarService = CalendarServiceProxy(api)
