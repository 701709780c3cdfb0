package circlet.common.calendar

import circlet.platform.api.KotlinXDate

/**
 * Days from [inclusiveStartDate] up to, not including, [exclusiveEndDate]; a null end leaves it open.
 */
data class DatesInterval(val inclusiveStartDate: KotlinXDate, val exclusiveEndDate: KotlinXDate?)
