/*
 * A span of time with both a start and an end given.
 */
package circlet.common.calendar

import circlet.platform.api.KotlinXDateTime

data class ClosedTimeInterval(val start: KotlinXDateTime, val end: KotlinXDateTime)
