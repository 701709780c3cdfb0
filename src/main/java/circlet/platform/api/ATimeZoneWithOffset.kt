package circlet.platform.api

/**
 * A time zone with its current offset from UTC in minutes, as offered for choosing one.
 */
data class ATimeZoneWithOffset(val id: String, val offset: Int)
