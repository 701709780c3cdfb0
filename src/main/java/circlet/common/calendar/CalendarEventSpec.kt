package circlet.common.calendar

import circlet.platform.api.ATimeZone
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.clientTimeZone
import circlet.platform.api.daysBetween
import circlet.platform.api.minutesDifference
import circlet.platform.api.plusDays
import circlet.platform.api.toDate
import circlet.platform.api.toDateTimeAtEndOfDay
import circlet.platform.api.toDateTimeAtStartOfDay
import circlet.platform.api.withZone

/**
 * When an event happens: its first (or only) occurrence from [start] to [end], the recurrence
 * rule if it repeats, and the zone whose calendar its days, weeks and months follow. An edited
 * instance of a series names the series in [parentId] and its original start in
 * [initialMeetingStart].
 */
data class CalendarEventSpec(
    val start: KotlinXDateTime,
    val end: KotlinXDateTime,
    val recurrenceRule: RecurrenceRule?,
    val allDay: Boolean,
    val timezone: ATimeZone,
    val parentId: String? = null,
    val initialMeetingStart: KotlinXDateTime? = null,
    val busyStatus: BusyStatus? = null
)

/**
 * An all-day event from the start of [since] to the end of [till], both in [zone].
 */
fun allDayEventSpec(since: KotlinXDate, till: KotlinXDate, zone: ATimeZone, busyStatus: BusyStatus): CalendarEventSpec =
    CalendarEventSpec(since.toDateTimeAtStartOfDay(zone), toDateTimeAtEndOfDay(till, zone), null, true, zone, busyStatus = busyStatus)

/**
 * The same event moved to [day] of [zone]: the time of day and the length in calendar days stay.
 */
fun CalendarEventSpec.shiftedSpec(day: KotlinXDate, zone: ATimeZone = clientTimeZone): CalendarEventSpec {
    /**
     * Can be negative when day is earlier. For example, a start on the 3rd moved to the 5th gives
     * 2, and to the 1st gives -2.
     */
    val days = daysBetween(start.withZone(zone).toDate(), day)
    /**
     * Start and end move by the same number of days. An event running past midnight therefore
     * still ends on the day after its start.
     */
    return copy(start = start.withZone(zone).plusDays(days), end = end.withZone(zone).plusDays(days))
}

fun durationInMinutes(spec: CalendarEventSpec): Int = spec.start.minutesDifference(spec.end)

/**
 * The length in minutes.
 */
fun CalendarEventSpec.toDuration(): Int = durationInMinutes(this)

/**
 * How many days after its first day the event ends: 0 for an event within one day. All-day events
 * count in their own zone, timed ones in the client's, where they are shown.
 */
fun CalendarEventSpec.durationInDays(): Int {
    // An all-day event from the 1st through the 3rd gives 2. The zone matters because the same
    // instants can fall on other dates elsewhere.
    val zone = if (allDay) timezone else clientTimeZone
    return daysBetween(start.withZone(zone).toDate(), end.withZone(zone).toDate())
}
