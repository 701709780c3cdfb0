package circlet.platform.api

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.monthsUntil
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.yearsUntil

/**
 * A moment, seen in the time zone [zone]: calendar fields and calendar steps (days, months) are
 * taken there. Equal moments are equal whatever their zones.
 */
class KotlinXDateTime(val instant: Instant, val zone: ATimeZone = clientTimeZone) : Comparable<KotlinXDateTime> {
    override fun compareTo(other: KotlinXDateTime): Int = instant.compareTo(other.instant)

    override fun equals(other: Any?): Boolean = other is KotlinXDateTime && other.instant == instant

    override fun hashCode(): Int = instant.hashCode()

    override fun toString(): String = instant.toString()
}

/**
 * Epoch milliseconds, the form on the wire; aDateTime() reads them back.
 */
val KotlinXDateTime.millis: Long
    get() = instant.toEpochMilliseconds()

/**
 * The millis carry no zone, so the result is read in the client's zone.
 */
fun Long.aDateTime(): KotlinXDateTime = KotlinXDateTime(Instant.fromEpochMilliseconds(this))

val now: KotlinXDateTime
    get() = KotlinXDateTime(Clock.System.now())

/**
 * Wall-clock epoch ms; it jumps when the system clock is set.
 */
val nowMs: Long
    get() = System.currentTimeMillis()

/**
 * The same moment; only the calendar fields read from it change.
 */
fun KotlinXDateTime.withZone(zone: ATimeZone): KotlinXDateTime = KotlinXDateTime(instant, zone)

/**
 * Computed on each call, so every field getter converts the instant again.
 */
private val KotlinXDateTime.local: LocalDateTime
    get() = instant.toLocalDateTime(zone.timeZone)

val KotlinXDateTime.year: Int
    get() = local.year

/**
 * 1 for January.
 */
val KotlinXDateTime.month: Int
    get() = local.monthNumber

val KotlinXDateTime.dayOfMonth: Int
    get() = local.dayOfMonth

val KotlinXDateTime.hour: Int
    get() = local.hour

val KotlinXDateTime.minute: Int
    get() = local.minute

val KotlinXDateTime.second: Int
    get() = local.second

val KotlinXDateTime.weekday: Weekday
    get() = Weekday.of(local.dayOfWeek)

/**
 * From 0 to 1439, e.g. 14:30 gives 870.
 */
val KotlinXDateTime.minuteOfDay: Int
    get() = local.hour * 60 + local.minute

fun KotlinXDateTime.toDate(): KotlinXDate = KotlinXDate(local.date)

/**
 * The same day at the given time of day.
 */
fun KotlinXDateTime.withTime(hour: Int, minute: Int, second: Int, millis: Int): KotlinXDateTime =
    KotlinXDateTime(LocalDateTime(local.date, LocalTime(hour, minute, second, millis * 1_000_000)).toInstant(zone.timeZone), zone)

/**
 * Calendar days: the time of day stays, also across a daylight saving change.
 */
fun KotlinXDateTime.plusDays(days: Int): KotlinXDateTime = KotlinXDateTime(instant.plus(days, DateTimeUnit.DAY, zone.timeZone), zone)

/**
 * Taken in zone; a day missing in the target month becomes its last day, e.g. Jan 31 plus a month
 * is Feb 28 or 29.
 */
fun KotlinXDateTime.plusMonths(months: Int): KotlinXDateTime = KotlinXDateTime(instant.plus(months, DateTimeUnit.MONTH, zone.timeZone), zone)

fun KotlinXDateTime.plusYears(years: Int): KotlinXDateTime = KotlinXDateTime(instant.plus(years, DateTimeUnit.YEAR, zone.timeZone), zone)

/**
 * Elapsed time, not calendar time: adding 1440 minutes across a daylight saving change moves the
 * clock time by an hour, unlike plusDays(1).
 */
fun KotlinXDateTime.plusMinutes(minutes: Long): KotlinXDateTime = KotlinXDateTime(instant + minutes.minutes, zone)

fun KotlinXDateTime.plusSeconds(seconds: Int): KotlinXDateTime = KotlinXDateTime(instant + seconds.seconds, zone)

fun KotlinXDateTime.addSeconds(seconds: Int): KotlinXDateTime = plusSeconds(seconds)

/**
 * Lets toDateTimeAtEndOfDay step back 1 ms from the next day's start.
 */
internal fun KotlinXDateTime.plusMillis(millis: Long): KotlinXDateTime = KotlinXDateTime(instant + millis.milliseconds, zone)

/**
 * Whole calendar days from [from] to [to], counted in the zone of [from]; negative when [to] comes
 * first.
 */
fun daysBetween(from: KotlinXDateTime, to: KotlinXDateTime): Int = from.instant.daysUntil(to.instant, from.zone.timeZone)

/**
 * Whole months, counted in the zone of from; negative when to comes first.
 */
fun monthsBetween(from: KotlinXDateTime, to: KotlinXDateTime): Int = from.instant.monthsUntil(to.instant, from.zone.timeZone)

fun yearsBetween(from: KotlinXDateTime, to: KotlinXDateTime): Int = from.instant.yearsUntil(to.instant, from.zone.timeZone)

/**
 * Whole minutes from this moment to [other].
 */
fun KotlinXDateTime.minutesDifference(other: KotlinXDateTime): Int = (other.instant - instant).inWholeMinutes.toInt()
