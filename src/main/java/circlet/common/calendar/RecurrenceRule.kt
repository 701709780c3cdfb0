package circlet.common.calendar

/**
 * How an event repeats ([freq]) and when the series stops ([ends]).
 */
data class RecurrenceRule(val freq: RecurrenceRuleFreq, val ends: RecurrenceRuleEnds)
