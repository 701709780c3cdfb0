package circlet.common.calendar

import circlet.platform.api.Weekday

/**
 * The step of a recurring event; [interval] counts the days, weeks, months or years between two
 * occurrences (1 for every one).
 */
sealed class RecurrenceRuleFreq {
    /**
     * Steps are multiplied by it. For Daily, 2 means every other day.
     */
    abstract val interval: Int

    /**
     * Days step from the first start: interval 3 from the 1st gives the 1st, 4th, 7th ...
     */
    data class Daily(override val interval: Int) : RecurrenceRuleFreq()

    /**
     * On each of [weekdays] of every [interval]-th week, counted from the week of the first start.
     */
    data class Weekly(override val interval: Int, val weekdays: List<Weekday>) : RecurrenceRuleFreq()

    /**
     * On [day] of the month; months without that day are skipped.
     */
    data class MonthlyOnDate(override val interval: Int, val day: Int) : RecurrenceRuleFreq()

    /**
     * On the day of the month the event first starts.
     */
    data class MonthlyOnStartDate(override val interval: Int) : RecurrenceRuleFreq()

    /**
     * On the first [weekday] at least [shift] weeks after the 1st of the month (shift 1: the second one).
     */
    data class MonthlyOnFirstWeekday(override val interval: Int, val weekday: Weekday, val shift: Int) : RecurrenceRuleFreq()

    /**
     * On the last [weekday] of the month.
     */
    data class MonthlyOnLastWeekday(override val interval: Int, val weekday: Weekday) : RecurrenceRuleFreq()

    /**
     * Repeats on the month and day of the first start, every interval years.
     */
    data class Yearly(override val interval: Int) : RecurrenceRuleFreq()
}
