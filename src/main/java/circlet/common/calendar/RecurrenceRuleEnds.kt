package circlet.common.calendar

import circlet.platform.api.KotlinXDate

/**
 * When a recurring event stops: after [TotalCount.count] occurrences, or with the last occurrence
 * on or before [OnDate.date].
 */
sealed class RecurrenceRuleEnds {
    /**
     * Counts every occurrence, including the first start.
     */
    data class TotalCount(val count: Int) : RecurrenceRuleEnds()

    /**
     * An occurrence on this date is still included.
     */
    data class OnDate(val date: KotlinXDate) : RecurrenceRuleEnds()
}
