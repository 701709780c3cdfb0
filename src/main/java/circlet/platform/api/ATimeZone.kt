package circlet.platform.api

import kotlinx.datetime.TimeZone

/**
 * A time zone by its IANA id, e.g. "Europe/Berlin".
 */
data class ATimeZone(val id: String)

/**
 * TimeZone.of throws for an id it does not know.
 */
internal val ATimeZone.timeZone: TimeZone
    get() = TimeZone.of(id)

/**
 * The time zone of this machine.
 */
val clientTimeZone: ATimeZone
    get() = ATimeZone(TimeZone.currentSystemDefault().id)
