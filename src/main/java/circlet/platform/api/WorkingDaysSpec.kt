package circlet.platform.api

import runtime.date.TimeOfDay

/**
 * A weekly working schedule: for each working day (by Weekday.orderNumber) the hours worked, in
 * [timezone], or in the person's own zone when it is null.
 */
data class WorkingDaysSpec(val workingHours: List<WorkingHours>?, val timezone: ATimeZone?)

/**
 * day holds 1 for Monday through 7 for Sunday, as Weekday.orderNumber.
 */
data class WorkingHours(val day: Int, val interval: WorkingHoursInterval)

data class WorkingHoursInterval(val since: TimeOfDay, val till: TimeOfDay)
