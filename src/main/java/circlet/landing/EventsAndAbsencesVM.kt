/*
 * Builds the reactive state for a landing panel showing one day's calendar events, public
 * holidays, starred birthdays and absences for a profile. The day is today shifted by the value in
 * activePage. Each list cell re-queries the client API whenever date changes, while absences are
 * filtered locally from one shared absence history. isEmpty and size combine the four lists.
 */
package circlet.landing

import circlet.absences.ProfileAbsenceHistoryVM
import circlet.client.api.BirthdayEvent
import circlet.client.api.ConnectionStateWarning
import circlet.client.api.ExternalCalendarStateArena
import circlet.client.api.ExternalCalendarStateRecord
import circlet.client.api.MeetingRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.calendarService
import circlet.client.api.impl.publicHolidays
import circlet.platform.api.Ref
import circlet.platform.api.isAfter
import circlet.platform.api.isBefore
import circlet.platform.api.isSame
import circlet.platform.api.plusDays
import circlet.platform.api.today
import circlet.platform.client.KCircletClient
import circlet.platform.client.propertyFetch
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.cell
import runtime.reactive.derived
import runtime.reactive.getOrNull
import runtime.reactive.load

class EventsAndAbsencesVM(
    override val lifetime: Lifetime,
    private val activePage: MutableProperty<Int>,
    private val profileRef: Ref<TD_MemberProfile>?,
    private val client: KCircletClient,
    private val me: TD_MemberProfile,
    hasGoogleIntegration: Boolean
) : Lifetimed {
    /**
     * A null profileRef makes this false, so calendar events and birthdays come back empty for it.
     */
    private val isMe = profileRef?.id == me.id
    private val calendarStateRecord =
        if (hasGoogleIntegration && isMe) load {
            val stateRecordRef =
                Ref<ExternalCalendarStateRecord>("", ExternalCalendarStateArena.arenaID(me.id), client.arena)
            stateRecordRef.propertyFetch()
        }
        else null
    /**
     * The page value is a day offset from today: page 3 gives today plus three days.
     */
    val date = derived { today.plusDays(activePage.getLive()) }
    val calendarEvents = cell(null) {
        if (isMe) {
            calendarService(client.api).calendarEvents(date.getLive(), date.getLive())
        } else {
            emptyArray<Ref<MeetingRecord>>()
        }
    }
    val allHolidays = cell(null) {
        // Without a profile there is no id to query, so holidays stay null.
        val id = profileRef?.id ?: return@cell null
        publicHolidays(client.api).profileHolidaysRefs(date.getLive(), date.getLive(), id, false)
    }
    val externalCalendarStateWarning = derived {
        val isDisconnected: ConnectionStateWarning? = calendarStateRecord?.getLive()?.getOrNull()?.getLive()?.warning
        isDisconnected
    }
    val birthdays = cell(null) {
        if (isMe) calendarService(client.api).starredBirthdayEvents(
            date.getLive(),
            date.getLive()
        )
        else arrayOf<BirthdayEvent>()
    }

    private val absenceHistory = profileRef?.let { ProfileAbsenceHistoryVM(lifetime, client, it).absences }
    /**
     * Keeps absences with since <= date <= till, inclusive at both ends: one from the 3rd till the
     * 5th shows on the 3rd, 4th and 5th.
     */
    val absences = derived {
        absenceHistory?.getLive()?.filter { it.till.isSame(date.getLive()) || it.till.isAfter(date.getLive()) }
            ?.filter { it.since.isBefore(date.getLive()) || it.since.isSame(date.getLive()) }
    }

    // Absences starting within the coming week; only shown when the selected date is today
    val upcomingAbsences = derived {
        if (date.getLive().isSame(today)) {
            absenceHistory?.getLive()?.filter {
                // Both bounds are strict, so starts one to seven days ahead qualify; an absence
                // starting today appears in absences instead.
                it.since.isAfter(date.getLive()) && it.since.isBefore(
                    date.getLive().plusDays(8)
                )
            }
        } else
            null
    }

    /**
     * Null lists that are not loaded count as empty.
     */
    val isEmpty = cell(true) {
        absences.getLive().orEmpty().isEmpty() && allHolidays.getLive().orEmpty()
            .isEmpty() && birthdays.getLive().orEmpty().isEmpty() && calendarEvents.getLive().orEmpty().isEmpty()
    }
    /**
     * Adds the four list lengths, counting a null list as zero.
     */
    val size =
        cell(0) { absences.getLive().orEmpty().size + allHolidays.getLive().orEmpty().size + birthdays.getLive().orEmpty().size + calendarEvents.getLive().orEmpty().size }
}
