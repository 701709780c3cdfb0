package circlet.common.calendar

import circlet.platform.api.ATimeZone
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Weekday
import circlet.platform.api.dayOfMonth
import circlet.platform.api.daysBetween
import circlet.platform.api.month
import circlet.platform.api.plusDays
import circlet.platform.api.plusMonths
import circlet.platform.api.toDate
import circlet.platform.api.toDateTimeAtStartOfDay
import circlet.platform.api.weekday
import circlet.platform.api.withDay
import circlet.platform.api.withZone
import circlet.platform.api.year

/**
 * The zone that timed events keep their rule weekdays in.
 */
private val UTC = ATimeZone("UTC")

/**
 * The weekdays of a timed event's rule are kept as they fall in UTC; this gives them as they fall
 * in [zone], where the occurrences are counted, for the event first starting at [start].
 */
fun fix(freq: RecurrenceRuleFreq, start: KotlinXDateTime, zone: ATimeZone): RecurrenceRuleFreq {
    // For example, a start at 23:00 UTC on one day is 01:00 the next day in UTC+2, so shift is 1
    // and every weekday moves one ahead.
    val shift = daysBetween(start.withZone(UTC).toDate(), start.withZone(zone).toDate())
    // Nothing moves when both zones put the start on the same date.
    if (shift == 0) return freq
    // mod, unlike %, stays in 0..6 for a negative shift, so the first entry shifted by -1 wraps to
    // the last.
    fun Weekday.shifted() = Weekday.entries[(ordinal + shift).mod(7)]
    return when (freq) {
        is RecurrenceRuleFreq.Weekly -> freq.copy(weekdays = freq.weekdays.map { it.shifted() })
        is RecurrenceRuleFreq.MonthlyOnFirstWeekday -> freq.copy(weekday = freq.weekday.shifted())
        is RecurrenceRuleFreq.MonthlyOnLastWeekday -> freq.copy(weekday = freq.weekday.shifted())
        else -> freq
    }
}

/**
 * The day (in the event's zone) of the first occurrence starting at or after [from] (after it,
 * when not [inclusive]); null when the series ends before.
 */
fun nextOccurrence(event: CalendarEventSpec, from: KotlinXDateTime, inclusive: Boolean): KotlinXDate? =
    event.occurrenceDays().firstOrNull {
        // inclusive decides whether an occurrence starting exactly at from counts.
        val start = event.startTimeAtDay(it)
        if (inclusive) start >= from else start > from
    }

/**
 * One occurrence of an event, from [start] to [end].
 */
data class CalendarEventInstance(val spec: CalendarEventSpec, val start: KotlinXDateTime, val end: KotlinXDateTime)

/**
 * The event's spec moved to this occurrence.
 */
fun CalendarEventInstance.toShiftedSpec(): CalendarEventSpec = spec.copy(start = start, end = end)

/**
 * The occurrences of [spec] that overlap the days [since] to [till] (both included) of the client's
 * zone, in order.
 */
fun instancesForPeriod(spec: CalendarEventSpec, since: KotlinXDate, till: KotlinXDate): List<CalendarEventInstance> {
    /**
     * The window runs from the start of since up to, not including, the start of the day after
     * till, so all of till is covered.
     */
    val windowStart = since.toDateTimeAtStartOfDay()
    val windowEnd = till.plusDays(1).toDateTimeAtStartOfDay()
    /**
     * takeWhile stops reading the series at the first occurrence starting at or after the window's
     * end. The series is not generated to its last occurrence. Occurrences ending exactly at
     * windowStart are dropped.
     */
    return spec.occurrenceDays()
        .map { spec.shiftedSpec(it, spec.timezone) }
        .takeWhile { it.start < windowEnd }
        .filter { it.end > windowStart }
        .map { CalendarEventInstance(spec, it.start, it.end) }
        .toList()
}

/**
 * The days from [since] to [till], both included.
 */
fun iterateDays(since: KotlinXDate, till: KotlinXDate): List<KotlinXDate> =
    (0..daysBetween(since, till)).map { since.plusDays(it) }

/**
 * The days (in the event's zone) on which its occurrences start, in order, up to the end of the
 * series.
 */
private fun CalendarEventSpec.occurrenceDays(): Sequence<KotlinXDate> {
    val startInZone = start.withZone(timezone)
    // Without a rule, the event's only day is its start date in its own zone.
    val rule = recurrenceRule ?: return sequenceOf(startInZone.toDate())
    // All-day rules keep their weekdays as stored; timed ones are moved from UTC into the event's
    // zone.
    val freq = if (allDay) rule.freq else fix(rule.freq, start, timezone)
    val days = occurrenceDays(freq, startInZone.toDate())
    // A TotalCount of 3 takes the first three days, including the first start. OnDate keeps the
    // days up to and including its date.
    return when (val ends = rule.ends) {
        is RecurrenceRuleEnds.TotalCount -> days.take(ends.count)
        is RecurrenceRuleEnds.OnDate -> days.takeWhile { it <= ends.date }
    }
}

/**
 * The days of a series first starting on [startDate], without end; they follow the same rules as
 * lastOccurrenceStartLocalDate counts them by.
 */
private fun occurrenceDays(freq: RecurrenceRuleFreq, startDate: KotlinXDate): Sequence<KotlinXDate> {
    // 0, 1, 2 ... without end; the caller applies the series' end.
    val steps = generateSequence(0) { it + 1 }
    // Weekly with no weekdays yields nothing; otherwise it would search endlessly through weeks
    // that never match. Weeks are 7-day blocks counted from the start date itself.
    return when (freq) {
        is RecurrenceRuleFreq.Daily -> steps.map { startDate.plusDays(it * freq.interval) }
        is RecurrenceRuleFreq.Weekly ->
            if (freq.weekdays.isEmpty()) emptySequence()
            else steps.flatMap { week ->
                (0..6).asSequence().map { startDate.plusDays(week * freq.interval * 7 + it) }.filter { it.weekday in freq.weekdays }
            }
        is RecurrenceRuleFreq.MonthlyOnDate -> {
            // If the start is not on freq.day, the first occurrence is searched month by month
            // (step 1). The interval applies only from that occurrence on.
            val first = if (startDate.dayOfMonth == freq.day) startDate else startDate.toNextDateWithMonthDay(freq.day, 1)
            generateSequence(first) { it.toNextDateWithMonthDay(freq.day, freq.interval) }
        }
        is RecurrenceRuleFreq.MonthlyOnStartDate -> generateSequence(startDate) { it.toNextDateWithMonthDay(startDate.dayOfMonth, freq.interval) }
        is RecurrenceRuleFreq.MonthlyOnFirstWeekday -> {
            // This month's occurrence if it is not before the start, else next month's.
            val first = startThisMonth(startDate.year, startDate.month, freq).takeIf { it >= startDate }
                ?: startDate.withDay(1).plusMonths(1).let { startThisMonth(it.year, it.month, freq) }
            // Each step counts from the 1st of the first occurrence's month. Interval 2 from March
            // gives March, May, July, and the weekday is found anew in each month.
            steps.map { first.withDay(1).plusMonths(it * freq.interval) }.map { startThisMonth(it.year, it.month, freq) }
        }
        is RecurrenceRuleFreq.MonthlyOnLastWeekday -> {
            // Same rule as for the first weekday: this month's last weekday if it is not before
            // the start, else next month's.
            val first = startThisMonth(startDate.year, startDate.month, freq).takeIf { it >= startDate }
                ?: startDate.withDay(1).plusMonths(1).let { startThisMonth(it.year, it.month, freq) }
            steps.map { first.withDay(1).plusMonths(it * freq.interval) }.map { startThisMonth(it.year, it.month, freq) }
        }
        is RecurrenceRuleFreq.Yearly -> generateSequence(startDate) { it.toNextYearWithYearDay(startDate.dayOfMonth, startDate.month, freq.interval) }
    }
}
