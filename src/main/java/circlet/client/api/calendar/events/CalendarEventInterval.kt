package circlet.client.api.calendar.events

import circlet.client.api.CalendarEventType
import circlet.common.calendar.CalendarEventSpec

/**
 * A calendar entry laid out on a window of days: it covers the day indexes [startNum]..[endNum]
 * (or, within one day, those minutes), and [startsEarlier]/[endsLater] tell that it goes on past
 * the window. A [background] entry is drawn behind the others.
 */
interface CalendarEventInterval {
    val spec: CalendarEventSpec
    /**
     * First day index the entry covers; [endNum] is the last, inclusive.
     */
    val startNum: Int
    val endNum: Int
    /**
     * True when the entry began before the window's first day.
     */
    val startsEarlier: Boolean
    val endsLater: Boolean
    val background: Boolean
    val id: String
    val kind: CalendarEventType
    val objects: List<Any>
}
