/*
 * Checks CalendarEventSpec.intersects and lastOccurrenceStart for recurring one-hour events in
 * UTC. hourLong builds a spec from a start time, a frequency and an end rule; by default the
 * series ends on a far-off date, so only the frequency matters. fallsIn probes a 15-minute window
 * starting at the given time, so true means an occurrence covers that moment.
 */
package circlet.common.calendar

import circlet.platform.api.ATimeZone
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Weekday
import circlet.platform.api.aDate
import circlet.platform.api.plusMinutes
import kotlinx.datetime.Instant
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SpecIntersectsTest {
    private val utc = ATimeZone("UTC")
    /**
     * Times are written without a zone, and the appended Z makes them UTC instants.
     */
    private fun t(s: String) = KotlinXDateTime(Instant.parse("${s}Z"), utc)
    private fun hourLong(start: String, freq: RecurrenceRuleFreq, ends: RecurrenceRuleEnds = RecurrenceRuleEnds.OnDate(aDate(2100, 1, 1))) =
        CalendarEventSpec(t(start), t(start).plusMinutes(60), RecurrenceRule(freq, ends), false, utc)

    private fun CalendarEventSpec.fallsIn(at: String) = intersects(t(at), t(at).plusMinutes(15))

    @Test
    fun `a recurring event falls in a window only on its occurrences`() {
        val daily = hourLong("2024-01-01T10:00:00", RecurrenceRuleFreq.Daily(2))
        // Every 2 days from Jan 1: Jan 5 is 4 days later and is an occurrence; Jan 6, 5 days
        // later, is not.
        assertEquals(listOf(true, false), listOf(daily.fallsIn("2024-01-05T10:30:00"), daily.fallsIn("2024-01-06T10:30:00")))
        val weekly = hourLong("2024-01-01T09:00:00", RecurrenceRuleFreq.Weekly(1, listOf(Weekday.MONDAY, Weekday.WEDNESDAY)))
        // Jan 1, 2024 is a Monday, so Wednesday Jan 10 is an occurrence and Thursday Jan 11 is
        // not.
        assertEquals(listOf(true, false), listOf(weekly.fallsIn("2024-01-10T09:30:00"), weekly.fallsIn("2024-01-11T09:30:00")))
        // Months without a 31st are skipped.
        val monthly = hourLong("2024-01-31T12:00:00", RecurrenceRuleFreq.MonthlyOnDate(1, 31))
        // The whole of February has no 31st, so the February window finds nothing, while March 31
        // does.
        assertEquals(listOf(false, true), listOf(monthly.intersects(t("2024-02-01T00:00:00"), t("2024-03-01T00:00:00")), monthly.fallsIn("2024-03-31T12:30:00")))
        val yearly = hourLong("2020-03-15T08:00:00", RecurrenceRuleFreq.Yearly(2))
        // Every 2 years from 2020: 2022 is an occurrence and 2023 is not.
        assertEquals(listOf(true, false), listOf(yearly.fallsIn("2022-03-15T08:30:00"), yearly.fallsIn("2023-03-15T08:30:00")))
        // A leap day recurs only in leap years.
        val leapDay = hourLong("2020-02-29T08:00:00", RecurrenceRuleFreq.Yearly(1))
        assertEquals(listOf(false, true), listOf(leapDay.fallsIn("2021-02-28T08:30:00"), leapDay.fallsIn("2024-02-29T08:30:00")))
    }

    @Test
    fun `a series counted out ends with its last occurrence`() {
        val weekly = hourLong("2024-01-01T09:00:00", RecurrenceRuleFreq.Weekly(1, listOf(Weekday.MONDAY, Weekday.WEDNESDAY)), RecurrenceRuleEnds.TotalCount(5))
        // Five occurrences fall on Jan 1, 3, 8, 10 and 15 (Mondays and Wednesdays), so the last
        // starts Jan 15 and Wednesday Jan 17 falls outside the series.
        assertEquals(t("2024-01-15T09:00:00"), lastOccurrenceStart(weekly))
        assertEquals(listOf(true, false), listOf(weekly.fallsIn("2024-01-15T09:30:00"), weekly.fallsIn("2024-01-17T09:30:00")))
        // Ending on a Friday, the series' last occurrence is that week's Wednesday.
        val untilFriday = hourLong("2024-01-01T09:00:00", RecurrenceRuleFreq.Weekly(1, listOf(Weekday.MONDAY, Weekday.WEDNESDAY)), RecurrenceRuleEnds.OnDate(aDate(2024, 1, 19)))
        assertEquals(t("2024-01-17T09:00:00"), lastOccurrenceStart(untilFriday))
    }
}
