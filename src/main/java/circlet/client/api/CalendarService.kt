/*
 * Declares the calendar calls as suspend functions, most of them over a date range. Six of them
 * take the same optional team, location and role filters and return arrays of events. The meeting
 * calls return Ref<MeetingRecord>, and the working-days subscription returns a channel instead of
 * data.
 */
package circlet.client.api

import circlet.common.meetings.EventParticipationStatus
import circlet.platform.api.Api
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * The calendar of the organization: events, birthdays, holidays, absences and memberships by date range.
 */
interface CalendarService : Api {
    suspend fun absenceEvents(
        dateFrom: KotlinXDate,
        dateTo: KotlinXDate,
        team: String?,
        location: String?,
        role: String?
    ): Array<AbsenceEvent>

    /**
     * Returns the changed meeting as a Ref, as calendarEvent does.
     */
    suspend fun alterMeetingParticipation(id: String, newStatus: EventParticipationStatus): Ref<MeetingRecord>

    suspend fun birthdayEvents(
        dateFrom: KotlinXDate,
        dateTo: KotlinXDate,
        team: String?,
        location: String?,
        role: String?
    ): Array<BirthdayEvent>

    suspend fun calendarEvent(id: String): Ref<MeetingRecord>

    suspend fun calendarEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate): Array<Ref<MeetingRecord>>

    /**
     * Takes the same inputs as holidays but returns ProfileHolidays instead of HolidaysEvent. The
     * nullable workingDays filter appears only on these two calls.
     */
    suspend fun holidayRefs(
        startDate: KotlinXDate,
        endDate: KotlinXDate,
        team: String?,
        location: String?,
        role: String?,
        workingDays: Boolean?
    ): Array<ProfileHolidays>

    suspend fun holidays(
        startDate: KotlinXDate,
        endDate: KotlinXDate,
        team: String?,
        location: String?,
        role: String?,
        workingDays: Boolean?
    ): Array<HolidaysEvent>

    suspend fun importProfileCalendar(attachmentId: String, profileId: String): String

    suspend fun membershipEvents(
        dateFrom: KotlinXDate,
        dateTo: KotlinXDate,
        team: String?,
        location: String?,
        role: String?
    ): Array<MembershipEvent>

    /**
     * This is the only ranged call here that also filters by member.
     */
    suspend fun nonWorkingDaysEvents(
        dateFrom: KotlinXDate,
        dateTo: KotlinXDate,
        member: String?,
        team: String?,
        location: String?,
        role: String?
    ): Array<NonWorkingDaysEvent>

    /**
     * Takes only the date range, with no filters, and returns the same BirthdayEvent type as
     * birthdayEvents.
     */
    suspend fun starredBirthdayEvents(dateFrom: KotlinXDate, dateTo: KotlinXDate): Array<BirthdayEvent>

    /**
     * Each element of the ReceiveChannel is Unit and carries no data. The call takes the
     * LifetimeSource the subscription is made under.
     */
    suspend fun subscribeToWorkingDaysUpdates(lifetime: LifetimeSource, profileId: String): ReceiveChannel<Unit>
}
