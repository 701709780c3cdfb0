/*
 * Turns instants and calendar values into short English display strings: dates, clock times, date
 * spans and relative labels such as "just now". Joda-Time and kotlinx.datetime values each have
 * their own overloads, and both sides pick the same DateFormat pattern, through its
 * jodaTimeFormatter or its javaFormatter. The public entry points take epoch milliseconds, wrap
 * them in Joda DateTime in the default zone and hand off to internal overloads. Those overloads
 * choose a pattern by comparing the value with a "now" reference. The final helpers apply a
 * TimeOfDay to a date, and there hour 24 means the start of the next day.
 */
package runtime.date

import java.time.temporal.WeekFields

import kotlinx.datetime.periodUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalDateTime

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime

import runtime.stringUtils.Symbols

internal val DATE_LOCALE = java.util.Locale.ENGLISH

@Suppress("unused")
fun formatDate(epochMillis: Long, nowMillis: Long? = null): String {
    // When nowMillis is null the current clock is the reference, and passing it makes the output
    // repeatable.
    val now = nowMillis?.let { DateTime(it) } ?: DateTime()
    val date = DateTime(epochMillis)
    // Only the calendar dates are compared, so the time of day of either value has no effect.
    return formatDate(date.toLocalDate(), now.toLocalDate())
}

@Suppress("unused")
fun formatTime(epochMillis: Long): String {
    val date = DateTime(epochMillis)
    // Only the local time part in the default zone is printed, never the date.
    return DateFormat.HOURS_AND_MINUTES.jodaTimeFormatter.print(date.toLocalTime())
}

/**
 * The year is left out when both dates share a year; a date in any other year, earlier or later,
 * gets the full pattern.
 */
internal fun formatDate(date: LocalDate, now: LocalDate): String =
    if (date.year == now.year) {
        DateFormat.NO_YEAR_DATE_NON_BREAKING.jodaTimeFormatter.print(date)
    } else {
        formatFullDate(date)
    }

internal fun formatDate(date: kotlinx.datetime.LocalDate, now: kotlinx.datetime.LocalDate): String =
    if (date.year == now.year) {
        // The value is converted to java.time so the javaFormatter of the same pattern can print
        // it.
        date.toJavaLocalDate().format(DateFormat.NO_YEAR_DATE_NON_BREAKING.javaFormatter)
    } else {
        formatFullDate(date)
    }

@Suppress("unused")
internal fun formatFullDate(dateTime: LocalDate): String {
    return DateFormat.DATE_NON_BREAKING.jodaTimeFormatter.print(dateTime)
}

internal fun formatFullDate(date: kotlinx.datetime.LocalDate): String {
    return date.toJavaLocalDate().format(DateFormat.DATE_NON_BREAKING.javaFormatter)
}

fun formatDateTime(
    epochMillis: Long,
    mode: DateTimeMode = DateTimeMode.DEFAULT,
    nowMillis: Long? = null
): String {
    val now = nowMillis?.let { DateTime(it) } ?: DateTime()
    val date = DateTime(epochMillis)
    return formatDateTime(date, mode, now)
}

internal fun formatDateTime(dateTime: DateTime, mode: DateTimeMode, now: DateTime): String {
    // Duration runs from dateTime to now, so it is positive for past values, which are the only
    // ones its branches read.
    val duration = Duration(dateTime, now)
    return if (now.isBefore(dateTime)) {
        // A future value shows just the clock time only if it is on today's date in default or
        // compact mode; otherwise it shows the full date-time.
        if ((mode.isDefault() || mode.isCompact()) && dateTime.withTimeAtStartOfDay() == now.withTimeAtStartOfDay()) {
            DateFormat.HOURS_AND_MINUTES.jodaTimeFormatter.print(dateTime)
        } else {
            DateFormat.DATE_TIME_NON_BREAKING.jodaTimeFormatter.print(dateTime)
        }
    } else when {
        // Branches are tried in order and the first match wins. For example, 45 seconds ago gives
        // "just now", 90 seconds ago gives "1m ago" and 59 minutes ago gives "59m ago".
        mode.isDefault() && duration.standardMinutes < 1 -> {
            "just now"
        }
        mode.isDefault() && duration.standardHours < 1 -> {
            "${duration.standardMinutes}m${Symbols.Nbsp}ago"
        }
        mode.isDefault() && dateTime.withTimeAtStartOfDay() == now.withTimeAtStartOfDay() -> {
            DateFormat.HOURS_AND_MINUTES.jodaTimeFormatter.print(dateTime)
        }
        // A default-mode value from an earlier year matches none of the later branches and reaches
        // the final full date-time pattern.
        mode.isDefault() && dateTime.year == now.year -> {
            DateFormat.NO_YEAR_DATE_TIME_NON_BREAKING.jodaTimeFormatter.print(dateTime)
        }
        mode.isAbsolute() && dateTime.year == now.year -> {
            DateFormat.NO_YEAR_ABSOLUTE_DATE_TIME_NON_BREAKING.jodaTimeFormatter.print(dateTime)
        }
        mode.isAbsolute() -> {
            DateFormat.ABSOLUTE_DATE_TIME_NON_BREAKING.jodaTimeFormatter.print(dateTime)
        }
        mode.isCompact() && dateTime.dayOfYear() == now.dayOfYear() && dateTime.year() == now.year() -> {
            DateFormat.HOURS_AND_MINUTES.jodaTimeFormatter.print(dateTime)
        }
        // This compares the week-of-weekyear numbers of the two values; for the same day, the
        // branch above has already matched.
        mode.isCompact() && dateTime.weekOfWeekyear() == now.weekOfWeekyear() -> {
            DateFormat.WEEKDAY.jodaTimeFormatter.print(dateTime)
        }
        // A value from the same year, or from fewer than 120 whole days ago, shows month and day.
        // A value 200 days back in the previous year shows only its year.
        mode.isCompact() && (dateTime.year() == now.year() || duration.standardDays < 120) -> {
            DateFormat.MONTH_DAY.jodaTimeFormatter.print(dateTime)
        }
        mode.isCompact() -> {
            DateFormat.YEAR.jodaTimeFormatter.print(dateTime)
        }
        // TABLE mode does not match the default, absolute or compact tests, so it gets here and
        // uses the dashed pattern.
        mode == DateTimeMode.TABLE -> {
            DateFormat.DASHED_DATE_TIME.jodaTimeFormatter.print(dateTime)
        }
        else -> {
            DateFormat.DATE_TIME_NON_BREAKING.jodaTimeFormatter.print(dateTime)
        }
    }
}

internal fun formatDateTime(
    dateTime: kotlinx.datetime.LocalDateTime,
    mode: DateTimeMode,
    now: kotlinx.datetime.LocalDateTime,
    zone: kotlinx.datetime.TimeZone
): String {
    // Both local values become instants in zone, and the period between them is split into years,
    // months, days, hours and minutes, none negative once now is not before dateTime.
    val period = dateTime.toInstant(zone).periodUntil(now.toInstant(zone), zone)
    // Seconds are dropped: a gap of 1 hour 5 minutes 40 seconds gives 65.
    val periodMinutes = period.hours * 60 + period.minutes
    // hours and minutes alone only describe the whole period when no larger units are set
    val lessThanDay = period.years == 0 && period.months == 0 && period.days == 0
    return if (now < dateTime) {
        if ((mode.isDefault() || mode.isCompact()) && dateTime.date == now.date) {
            DateFormat.HOURS_AND_MINUTES.javaFormatter.format(dateTime.toJavaLocalDateTime())
        } else {
            DateFormat.DATE_TIME_NON_BREAKING.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
    } else when {
        // A gap of 59 seconds has zero minutes and prints "just now".
        mode.isDefault() && lessThanDay && periodMinutes < 1 -> {
            "just now"
        }
        // Zero hours leaves periodMinutes between 1 and 59, so the label ranges from "1m ago" to
        // "59m ago".
        mode.isDefault() && lessThanDay && period.hours < 1 -> {
            "${periodMinutes}m${Symbols.Nbsp}ago"
        }
        mode.isDefault() && dateTime.date == now.date -> {
            DateFormat.HOURS_AND_MINUTES.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        mode.isDefault() && dateTime.year == now.year -> {
            DateFormat.NO_YEAR_DATE_TIME_NON_BREAKING.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        mode.isAbsolute() && dateTime.year == now.year -> {
            DateFormat.NO_YEAR_ABSOLUTE_DATE_TIME_NON_BREAKING.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        mode.isAbsolute() -> {
            DateFormat.ABSOLUTE_DATE_TIME_NON_BREAKING.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        mode.isCompact() && dateTime.dayOfYear == now.dayOfYear && dateTime.year == now.year -> {
            DateFormat.HOURS_AND_MINUTES.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        // ISO week-of-year numbers are read through java.time, because kotlinx LocalDateTime has
        // no week field.
        mode.isCompact() && dateTime.toJavaLocalDateTime().get(WeekFields.ISO.weekOfYear()) ==
                now.toJavaLocalDateTime().get(WeekFields.ISO.weekOfYear()) -> {
            DateFormat.WEEKDAY.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        // The whole gap in days is measured between the two instants, matching the joda branch
        // that tests standardDays.
        mode.isCompact() && (dateTime.year == now.year || (now.toInstant(zone) - dateTime.toInstant(zone)).inWholeDays < 120) -> {
            DateFormat.MONTH_DAY.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        mode.isCompact() -> {
            DateFormat.YEAR.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
        else -> {
            // Any mode that no branch above matches gets the full date-time pattern.
            DateFormat.DATE_TIME_NON_BREAKING.javaFormatter.format(dateTime.toJavaLocalDateTime())
        }
    }
}

fun formatFullDateTime(epochMillis: Long): String {
    // The millisecond instant is printed directly, so the formatter's zone decides the wall-clock
    // fields.
    return DateFormat.DATE_TIME_NON_BREAKING.jodaTimeFormatter.print(epochMillis)
}

fun formatFullDateTime(dateTime: DateTime): String {
    // Only the instant is passed on, so the zone carried by dateTime does not affect the text.
    return formatFullDateTime(dateTime.millis)
}

internal fun formatFullDateTime(dateTime: kotlinx.datetime.LocalDateTime): String {
    return DateFormat.DATE_TIME_NON_BREAKING.javaFormatter.format(dateTime.toJavaLocalDateTime())
}

// The default locale is intentionally left unchanged on this platform
@Suppress("UNUSED_PARAMETER")
internal fun setDefaultLocale(name: String) {
}

fun setDefaultTimeZone(name: String) {
    // This changes the JVM-wide default zone for all later code that reads it. java.util.TimeZone
    // maps an unknown name to GMT rather than failing.
    java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(name))
}

fun dateTimeZoneForIdOrNull(id: String): DateTimeZone? {
    // forID throws on an id it does not recognise; every throwable becomes null here, so callers
    // test for null instead of catching.
    return try {
        DateTimeZone.forID(id)
    } catch (th: Throwable) {
        null
    }
}

fun formatDateSpan(from: Long, to: Long): String {
    // Both ends are taken as calendar dates in the default zone, so times within a day are
    // ignored.
    val start = LocalDate(from)
    val end = LocalDate(to)
    return when {
        // The tests run from the narrowest shared range to the widest. A span inside one month
        // prints the start day only, then a thin-spaced en dash, then the full end date. A span
        // across years prints both dates in full.
        start.year == end.year && start.dayOfYear == end.dayOfYear -> DateFormat.DATE_NON_BREAKING.jodaTimeFormatter.print(
            start
        )
        start.year == end.year && start.monthOfYear == end.monthOfYear -> DateFormat.DAY.jodaTimeFormatter.print(start) +
                "\u2009–\u2009" + DateFormat.DATE_NON_BREAKING.jodaTimeFormatter.print(end)
        start.year == end.year -> DateFormat.NO_YEAR_DATE_NON_BREAKING.jodaTimeFormatter.print(start) +
                "\u2009–\u2009" + DateFormat.DATE_NON_BREAKING.jodaTimeFormatter.print(end)
        else -> DateFormat.DATE_NON_BREAKING.jodaTimeFormatter.print(start) +
                "\u2009–\u2009" + DateFormat.DATE_NON_BREAKING.jodaTimeFormatter.print(end)
    }
}

@Suppress("unused")
fun formatTimeSpan(from: Long, to: Long): String {
    val nowDate = LocalDate()
    val fromDate = LocalDate(from)
    val toDate = LocalDate(to)

    // The year is printed only when the start falls outside the current year; that choice also
    // applies to the end date.
    val mainFormat = if (nowDate.year != fromDate.year) {
        DateFormat.DATE_NON_BREAKING.jodaTimeFormatter
    } else {
        DateFormat.NO_YEAR_DATE_NON_BREAKING.jodaTimeFormatter
    }

    return when {
        fromDate.year != toDate.year -> mainFormat.print(fromDate) + "\u2009–\u2009" + mainFormat.print(toDate)
        // The months differ within one year, so the start is printed without a year and the end in
        // mainFormat.
        fromDate.monthOfYear() != toDate.monthOfYear() -> DateFormat.NO_YEAR_DATE_NON_BREAKING.jodaTimeFormatter.print(
            fromDate
        ) +
                "\u2009–\u2009" + mainFormat.print(toDate)
        // Within one month the separator is a bare en dash with no thin spaces, unlike the other
        // branches; equal dates print once.
        fromDate.dayOfMonth != toDate.dayOfMonth -> DateFormat.DAY.jodaTimeFormatter.print(
            fromDate
        ) + "–" + mainFormat.print(
            toDate
        )
        else -> mainFormat.print(fromDate)
    }
}

/**
 * Only the hour and minute are taken; seconds are not carried over.
 */
internal fun DateTime.timeOfDay(): TimeOfDay = TimeOfDay(this.hourOfDay, this.minuteOfHour)

internal fun LocalDate.toDateTime(timeOfDay: TimeOfDay, timezone: DateTimeZone? = null): DateTime {
    // Hour 24 is read as midnight at the start of the following day. Missing seconds count as
    // zero, and a null timezone leaves the zone choice to Joda's default.
    return if (timeOfDay.hours == 24) {
        this.plusDays(1).toDateTimeAtStartOfDay(timezone)
    } else {
        this.toDateTime(LocalTime(timeOfDay.hours, timeOfDay.minutes, timeOfDay.seconds ?: 0), timezone)
    }
}

internal fun DateTime.withTime(timeOfDay: TimeOfDay): DateTime {
    // This uses the same hour-24 rule as above but keeps the receiver's own zone.
    return if (timeOfDay.hours == 24) {
        this.plusDays(1).withTimeAtStartOfDay()
    } else {
        this.withTime(LocalTime(timeOfDay.hours, timeOfDay.minutes, timeOfDay.seconds ?: 0))
    }
}
