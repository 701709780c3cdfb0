package circlet.common.calendar

import circlet.platform.api.KotlinXDateTime

/**
 * A span of time from [start]; a null [end] leaves it open.
 */
data class TimeIntervalDTO(val start: KotlinXDateTime, val end: KotlinXDateTime?)
