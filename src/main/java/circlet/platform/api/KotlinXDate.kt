package circlet.platform.api

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/**
 * A calendar date without a time zone.
 */
data class KotlinXDate(val date: LocalDate) : Comparable<KotlinXDate> {
    override fun compareTo(other: KotlinXDate): Int = date.compareTo(other.date)

    override fun toString(): String = date.toString()
}

/**
 * The date as "yyyy-MM-dd", its form on the wire; aDate() reads it back.
 */
val KotlinXDate.internalCompat: String
    get() = date.toString()

/**
 * LocalDate.parse throws on text that is not "yyyy-MM-dd".
 */
fun String.aDate(): KotlinXDate = KotlinXDate(LocalDate.parse(this))

/**
 * Throws for a date that does not exist, e.g. month 13 or February 30.
 */
fun aDate(year: Int, month: Int, day: Int): KotlinXDate = KotlinXDate(LocalDate(year, month, day))

/**
 * Today in the client's time zone.
 */
val today: KotlinXDate
    get() = now.toDate()

val KotlinXDate.year: Int
    get() = date.year

/**
 * 1 for January.
 */
val KotlinXDate.month: Int
    get() = date.monthNumber

val KotlinXDate.dayOfMonth: Int
    get() = date.dayOfMonth

val KotlinXDate.weekday: Weekday
    get() = Weekday.of(date.dayOfWeek)

/**
 * A negative count steps back, e.g. -1 gives the day before.
 */
fun KotlinXDate.plusDays(days: Int): KotlinXDate = KotlinXDate(date.plus(days, DateTimeUnit.DAY))

/**
 * A day missing in the target month becomes its last day, e.g. Jan 31 plus a month is Feb 28.
 */
fun KotlinXDate.plusMonths(months: Int): KotlinXDate = KotlinXDate(date.plus(months, DateTimeUnit.MONTH))

/**
 * Feb 29 plus one year gives Feb 28.
 */
fun KotlinXDate.plusYears(years: Int): KotlinXDate = KotlinXDate(date.plus(years, DateTimeUnit.YEAR))

/**
 * Throws when the month has no such day; see withDayIfExist.
 */
fun KotlinXDate.withDay(day: Int): KotlinXDate = KotlinXDate(LocalDate(date.year, date.monthNumber, day))

fun KotlinXDate.withDayIfExist(day: Int): KotlinXDate? {
    // The first of the next month minus one day is this month's last day, e.g. 29 for February
    // 2024; withDay(1) cannot fail.
    val lastDay = withDay(1).date.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY).dayOfMonth
    return if (day in 1..lastDay) withDay(day) else null
}

fun KotlinXDate.isSame(other: KotlinXDate): Boolean = this == other

fun KotlinXDate.isBefore(other: KotlinXDate): Boolean = this < other

fun KotlinXDate.isAfter(other: KotlinXDate): Boolean = this > other

/**
 * Days from [from] to [to]; negative when [to] comes first.
 */
fun daysBetween(from: KotlinXDate, to: KotlinXDate): Int = from.date.daysUntil(to.date)

/**
 * Where a daylight saving change skips midnight, atStartOfDayIn gives the first moment that exists
 * on the date, which then is not 00:00.
 */
fun KotlinXDate.toDateTimeAtStartOfDay(zone: ATimeZone = clientTimeZone): KotlinXDateTime =
    KotlinXDateTime(date.atStartOfDayIn(zone.timeZone), zone)

/**
 * The last millisecond of [date] in [zone].
 */
fun toDateTimeAtEndOfDay(date: KotlinXDate, zone: ATimeZone): KotlinXDateTime =
    date.plusDays(1).toDateTimeAtStartOfDay(zone).plusMillis(-1)
