package runtime.date

import java.time.format.DateTimeFormatter as JavaDateTimeFormatter
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import runtime.stringUtils.Symbols

/**
 * Each format has one pattern, readable by both joda and java.time, in [DATE_LOCALE]. The
 * NON_BREAKING ones join their parts with no-break spaces so a date never wraps mid-way.
 */
enum class DateFormat(pattern: String) {
    HOURS_AND_MINUTES("HH:mm"),
    DAY("d"),
    WEEKDAY("EEE"),
    MONTH_DAY("d${Symbols.Nbsp}MMM"),
    YEAR("yyyy"),
    DATE_NON_BREAKING("d${Symbols.Nbsp}MMM${Symbols.Nbsp}yyyy"),
    NO_YEAR_DATE_NON_BREAKING("d${Symbols.Nbsp}MMM"),
    DATE_TIME_NON_BREAKING("d${Symbols.Nbsp}MMM${Symbols.Nbsp}yyyy,${Symbols.Nbsp}HH:mm"),
    NO_YEAR_DATE_TIME_NON_BREAKING("d${Symbols.Nbsp}MMM,${Symbols.Nbsp}HH:mm"),
    ABSOLUTE_DATE_TIME_NON_BREAKING("EEE,${Symbols.Nbsp}d${Symbols.Nbsp}MMM${Symbols.Nbsp}yyyy,${Symbols.Nbsp}HH:mm:ss"),
    NO_YEAR_ABSOLUTE_DATE_TIME_NON_BREAKING("EEE,${Symbols.Nbsp}d${Symbols.Nbsp}MMM,${Symbols.Nbsp}HH:mm:ss"),
    /**
     * The only format here with a plain space and a numeric month.
     */
    DASHED_DATE_TIME("yyyy-MM-dd HH:mm");

    /**
     * Both formatters are built once per constant. A pattern that either library rejects fails
     * when the enum is initialized.
     */
    val jodaTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern(pattern).withLocale(DATE_LOCALE)

    val javaFormatter: JavaDateTimeFormatter = JavaDateTimeFormatter.ofPattern(pattern, DATE_LOCALE)
}
