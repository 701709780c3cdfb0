package circlet.platform.api

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.isoDayNumber

/**
 * [orderNumber] counts from 1 for Monday, as ISO-8601 does.
 */
enum class Weekday(val orderNumber: Int) {
    MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6), SUNDAY(7);

    companion object {
        /**
         * isoDayNumber runs 1 to 7, so Monday maps to entries[0]; keep the constants in this
         * order.
         */
        fun of(day: DayOfWeek): Weekday = entries[day.isoDayNumber - 1]
    }
}
