package circlet.client.api.calendar.events

import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.clientTimeZone
import circlet.platform.api.toDate
import circlet.platform.api.withZone

/**
 * Days from the day [start] falls on, where the client is, to [date].
 */
fun daysBetween(start: KotlinXDateTime, date: KotlinXDate): Int =
    circlet.platform.api.daysBetween(start.withZone(clientTimeZone).toDate(), date)

/**
 * Whether both moments fall on one day where the client is.
 */
fun isSameDay(first: KotlinXDateTime, second: KotlinXDateTime): Boolean =
    first.withZone(clientTimeZone).toDate() == second.withZone(clientTimeZone).toDate()

/**
 * Whether this moment falls on a day before [date], where the client is.
 */
fun KotlinXDateTime.isBefore(date: KotlinXDate): Boolean = daysBetween(this, date) > 0

/**
 * Whether this moment falls on a day after [date], where the client is.
 */
fun KotlinXDateTime.isAfter(date: KotlinXDate): Boolean = daysBetween(this, date) < 0
