package circlet.client.api.calendar.events

/**
 * The day indexes a date range covers in a window, and whether it goes on past either end.
 */
data class ScheduleInfo(
    val startNum: Int,
    val endNum: Int,
    val startsEarlier: Boolean,
    val endsLater: Boolean
)
