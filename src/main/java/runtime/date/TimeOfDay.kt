package runtime.date

/**
 * A wall-clock time; hours run 0..24, where 24:00 is the midnight that ends the day.
 */
data class TimeOfDay(val hours: Int, val minutes: Int, val seconds: Int? = null)

/**
 * Seconds since the start of the day, e.g. 09:30 -> 34200.
 */
fun TimeOfDay.toSeconds(): Int = hours * 3600 + minutes * 60 + (seconds ?: 0)
