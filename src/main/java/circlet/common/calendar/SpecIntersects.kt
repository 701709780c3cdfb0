/*
 * Decides whether a calendar event spec, single or recurring, has an occurrence overlapping a time
 * window, and derives last-occurrence dates and day intervals for specs. intersects moves every
 * instant into the spec's timezone. It caps the window end at 23:59:59 on the date from
 * lastOccurrenceStartLocalDate, then for each frequency jumps close to the window by whole periods
 * and tests a few nearby occurrences. Month-day recurrences go through doesMonthlyOnDateIntersect
 * and the toNextDateWithMonthDay stepping helpers. lastOccurrenceStart combines that local last
 * date with nextOccurrence probes that step back in doubling periods.
 */
package circlet.common.calendar

import circlet.platform.api.ATimeZone
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.aDate
import circlet.platform.api.daysBetween
import circlet.platform.api.dayOfMonth
import circlet.platform.api.minuteOfDay
import circlet.platform.api.month
import circlet.platform.api.weekday
import circlet.platform.api.year
import circlet.platform.api.monthsBetween
import circlet.platform.api.plusDays
import circlet.platform.api.plusMinutes
import circlet.platform.api.plusMonths
import circlet.platform.api.plusYears
import circlet.platform.api.toDate
import circlet.platform.api.toDateTimeAtStartOfDay
import circlet.platform.api.withDay
import circlet.platform.api.withTime
import circlet.platform.api.withZone
import circlet.platform.api.yearsBetween
import circlet.platform.api.minutesDifference
import circlet.platform.api.withDayIfExist
import libraries.basics.chainIf
import libraries.klogging.KLogger
import libraries.klogging.KLoggers

val log: KLogger = KLoggers.logger("Spec")

/**
 * Returns true when some occurrence, taken as the half-open span from its start to its end,
 * overlaps the half-open window [_start, _end). Both bounds are read in the spec's timezone.
 */
fun CalendarEventSpec.intersects(_start: KotlinXDateTime, _end: KotlinXDateTime): Boolean {
    val zone = timezone
    val start = _start.withZone(zone)
    var end = _end.withZone(zone)
    val meetingStart = this.start.withZone(zone)
    val meetingEnd = this.end.withZone(zone)
    // Occurrences never come before the first one, so a first start at or after the window end
    // rules out every occurrence.
    if (meetingStart.compareTo(end) >= 0) {
        return false
    }

    if (recurrenceRule == null) {
        if (meetingEnd.compareTo(start) <= 0) {
            return false
        }
        return true
    }

    val ends = recurrenceRule!!.ends
    // All-day events use the rule's frequency as is; other events pass it through fix with the
    // original start and timezone.
    val freq = if (allDay) recurrenceRule!!.freq else fix(recurrenceRule!!.freq, this.start, this.timezone)

    val date = lastOccurrenceStartLocalDate(ends, freq, meetingStart)
    // The whole last day counts, so an occurrence starting at any time on that date is still
    // inside the capped window.
    val time = date?.toDateTimeAtStartOfDay(zone)?.withTime(23, 59, 59, 0)
    time?.let {
        if (time < end) {
            end = time
        }
        // An end before the window start means the recurrence finished before the window began.
        if (end.compareTo(start) < 0) {
            return false
        }
    }

    when (freq) {
        is RecurrenceRuleFreq.Daily -> {
            if (meetingEnd.compareTo(start) > 0) {
                return true
            }
            val days = daysBetween(meetingEnd, start)
            // Rounds up to the first block of interval days past the window start. If daysBetween
            // gives 9 and the interval is 3, intervals = 8 / 3 + 1 = 3, so the candidate moves 9
            // days ahead.
            val intervals = Math.max(0, days - 1) / freq.interval + 1
            val nextMeetingStat = meetingStart.plusDays(intervals * freq.interval)
            val nextMeetingEnd = meetingEnd.plusDays(intervals * freq.interval)
            // Candidates only move forward, so a candidate starting at or after end means no later
            // occurrence fits.
            if (nextMeetingStat >= end) {
                return false
            }

            if (nextMeetingEnd > start) {
                return true
            }

            // The calculation of `intervals` just above uses days instead of minutes, which leads to a situation when
            // a moment is located between start/end and nextMeetingStart/nextMeetingEnd,
            // Let's exclude it like in the block below.
            val nextMeetingStat2 = meetingStart.plusDays((intervals + 1) * freq.interval)
            val nextMeetingEnd2 = meetingEnd.plusDays((intervals + 1) * freq.interval)
            if (nextMeetingStat2 >= end) {
                return false
            }

            if (nextMeetingEnd2 > start) {
                return true
            }

            // Neither of the two candidates next to the window overlaps it.
            return false
        }
        is RecurrenceRuleFreq.Weekly -> {
            // looking for a comfortable algorithm
            // we should find an event at [start..end)
            // each of [..start) and [end..) might lasts more than a week,
            // so we know, they spend full weeks
            // otherwise they lasts less, than 7 and .. isn't really interest

            val days = daysBetween(meetingEnd, start)
            // Counts whole blocks of interval weeks without the +1 used for daily, so the scan
            // starts a block early. With 20 days and interval 1, intervals = 19 / 7 = 2, which is
            // 14 days.
            val intervals = Math.max(0, days - 1) / (7 * freq.interval)

            // Three blocks of seven days are scanned in date order, and any day whose weekday is
            // in freq.weekdays is an occurrence. The first one starting at or after end stops the
            // search with false, and the first one ending after start returns true.
            for (shift in 0..2) {
                for (dow in 0..6) {
                    // Offset in days = blocks × interval × 7 + dow; for intervals 2, shift 1,
                    // interval 2 and dow 3 that is 3 × 2 × 7 + 3 = 45.
                    val nextMeetingStart = meetingStart.plusDays((intervals + shift) * freq.interval * 7 + dow)
                    val nextMeetingEnd = meetingEnd.plusDays((intervals + shift) * freq.interval * 7 + dow)
                    if (freq.weekdays.contains(nextMeetingStart.weekday)) {
                        if (nextMeetingStart >= end) {
                            return false
                        } else if (nextMeetingEnd > start) {
                            return true
                        }
                    }
                }
            }
            return false
        }
        is RecurrenceRuleFreq.Yearly -> {
            if (meetingEnd.compareTo(start) > 0) {
                return true
            }

            val years = yearsBetween(meetingEnd, start)
            // Same rounding as the daily case, counted in years.
            val intervals = Math.max(0, years - 1) / freq.interval + 1
            val nextMeetingStat = meetingStart.plusYears(intervals * freq.interval)
            val nextMeetingEnd = meetingEnd.plusYears(intervals * freq.interval)
            if (nextMeetingStat >= end) {
                return false
            }
            // The day-of-month check drops a candidate whose day changed when years were added,
            // such as a 29 February start landing in a year without that day.
            if (nextMeetingEnd > start && nextMeetingStat.dayOfMonth == meetingStart.dayOfMonth) {
                return true
            }

            // The calculation of `intervals` just above uses years instead of minutes, which leads to a situation when
            // a moment is located between start/end and nextMeetingStart/nextMeetingEnd,
            // Let's exclude it like in the block below.
            val nextMeetingStat2 = meetingStart.plusYears((intervals + 1) * freq.interval)
            val nextMeetingEnd2 = meetingEnd.plusYears((intervals + 1) * freq.interval)
            if (nextMeetingStat2 >= end) {
                return false
            }

            if (nextMeetingEnd2 > start && nextMeetingStat2.dayOfMonth == meetingStart.dayOfMonth) {
                return true
            }

            return false
        }
        is RecurrenceRuleFreq.MonthlyOnDate -> {
            // Both month-date variants pass only the interval and use the day of month of
            // meetingStart, not freq.day.
            return doesMonthlyOnDateIntersect(freq.interval, meetingStart, meetingEnd, start, end, zone)
        }
        is RecurrenceRuleFreq.MonthlyOnStartDate -> {
            return doesMonthlyOnDateIntersect(freq.interval, meetingStart, meetingEnd, start, end, zone)
        }
        is RecurrenceRuleFreq.MonthlyOnFirstWeekday -> {
            val months = monthsBetween(meetingEnd, start)
            // Whole blocks of interval months before the window, not rounded up, so shifts 0 to 2
            // cover the blocks around it.
            val intervals = Math.max(0, months - 1) / freq.interval

            for (shift in 0..2) {
                // while doesn't need more than two loops
                // because given meeting could be last 31 days
                // and given (start..end) is less then one month
                // even in an intersects month there will be at least one

                // need to calc next meeting start date via adding days because adding months to date adds slag in years
                val startDate = meetingStart.toDate()
                // The date is first moved to day 1 so adding months cannot clamp it.
                // startThisMonth then picks the weekday date in the target month.
                val nextMeetingStatMonth = startDate.withDay(1).plusMonths((intervals + shift) * freq.interval)
                val nextMeetingStatDate =
                    startThisMonth(nextMeetingStatMonth.year, nextMeetingStatMonth.month, freq)
                // The gap in whole days is added to both start and end, which keeps the time of
                // day and the duration.
                val days = daysBetween(startDate, nextMeetingStatDate)
                val nextMeetingStart = meetingStart.plusDays(days)
                val nextMeetingEnd = meetingEnd.plusDays(days)
                if (nextMeetingStart >= end) {
                    return false
                }
                if (nextMeetingEnd > start) {
                    return true
                }
            }
            return false
        }

        is RecurrenceRuleFreq.MonthlyOnLastWeekday -> {
            val months = monthsBetween(meetingEnd, start)
            // Same block count and three-shift scan as the first-weekday case; only the weekday
            // date comes from the last-weekday overload.
            val intervals = Math.max(0, months - 1) / freq.interval

            for (shift in 0..2) {
                // while doesn't need more than two loops
                // because given meeting could be last 31 days
                // and given (start..end) is less then one month
                // even in an intersects month there will be at least one

                // need to calc next meeting start date via adding days because adding months to date adds slag in years
                val startDate = meetingStart.toDate()
                val nextMeetingStatMonth = startDate.withDay(1).plusMonths((intervals + shift) * freq.interval)
                val nextMeetingStatDate =
                    startThisMonth(nextMeetingStatMonth.year, nextMeetingStatMonth.month, freq)
                val days = daysBetween(startDate, nextMeetingStatDate)
                val nextMeetingStart = meetingStart.plusDays(days)
                val nextMeetingEnd = meetingEnd.plusDays(days)
                if (nextMeetingStart >= end) {
                    return false
                }
                if (nextMeetingEnd > start) {
                    return true
                }
            }
            return false
        }
    }
}

/**
 * Tests overlap for a recurrence on a fixed day of the month, with interval months between
 * occurrences and each occurrence lasting as long as the first one.
 */
private fun doesMonthlyOnDateIntersect(
    freqInterval: Int,
    meetingStart: KotlinXDateTime,
    meetingEnd: KotlinXDateTime,
    start: KotlinXDateTime,
    end: KotlinXDateTime,
    zone: ATimeZone
): Boolean {
    val dayOfMonth = meetingStart.dayOfMonth
    // Days 1 to 28 exist in every month, so plusMonths keeps the day and a direct jump is exact;
    // later days need the walk below.
    val possibleEveryMonth = dayOfMonth < 29

    if (possibleEveryMonth) {
        val months = monthsBetween(meetingEnd, start)
        // Example: 7 months and interval 2 give 6 / 2 = 3 blocks, so candidates are tried 6, 8 and
        // 10 months after the first occurrence.
        val intervals = Math.max(0, months - 1) / freqInterval

        for (shift in 0..2) {
            // think same as above

            val nextMeetingStat = meetingStart.plusMonths((intervals + shift) * freqInterval)
            val nextMeetingEnd = meetingEnd.plusMonths((intervals + shift) * freqInterval)
            if (nextMeetingStat >= end) {
                return false
            }
            if (nextMeetingEnd > start) {
                return true
            }
        }
        return false
    } else {
        // walk the occurrences one by one, skipping months without this day
        val duration = meetingStart.minutesDifference(meetingEnd)
        var meetingStartDate = meetingStart
        // Goes through occurrences in date order until one reaches past start or one begins at or
        // after end.
        while (meetingStartDate < end) {
            val meetingEndDate = meetingStartDate.plusMinutes(duration.toLong())
            if (meetingEndDate > start) {
                return true
            }
            // Finds the next date with the same day, interval months on, skipping months without
            // it; for day 31 and interval 1, 31 January is followed by 31 March. The first start's
            // minute of day is then added to midnight in the zone.
            meetingStartDate = meetingStartDate
                .withZone(zone)
                .toDate()
                .toNextDateWithMonthDay(dayOfMonth, freqInterval)
                .toDateTimeAtStartOfDay(zone)
                .plusMinutes(meetingStart.minuteOfDay.toLong())
        }
        return false
    }
}

/**
 * Returns the start of the spec that shiftedSpec builds for the given day in the spec's timezone.
 */
fun CalendarEventSpec.startTimeAtDay(day: KotlinXDate): KotlinXDateTime =
    shiftedSpec(day, timezone).start

/**
 * Calculates dates interval for this event spec (i.e. only days, times are not considered) over given time interval.
 * Time interval is specified in the timezone from TimeIntervalDTO.
 * Result dates are in [targetTimezone].
 */
fun CalendarEventSpec.calcDatesInterval(timeInterval: TimeIntervalDTO, targetTimezone: ATimeZone): DatesInterval {
    val intervalStart = timeInterval.start
    val startDateInEventZone = intervalStart.withZone(this.timezone).toDate()
    val intervalEnd = timeInterval.end
    val endDateInEventZone = intervalEnd?.withZone(timezone)?.toDate()

    // Takes the spec's start time on the window's first day if it is not before the window start.
    // Otherwise it takes the next day's start time if that falls before the end (or the end is
    // open), and otherwise the window start. For a 10:00 window start and a 09:00 event, this
    // gives 09:00 on the following day.
    val firstOccurrenceOnInterval = startTimeAtDay(startDateInEventZone).takeIf { it >= intervalStart }
        ?: startTimeAtDay(startDateInEventZone.plusDays(1)).takeIf { intervalEnd == null || it < intervalEnd }
        ?: intervalStart

    // Mirrors the start logic, looking back from the window's last day; an open-ended window
    // leaves this null.
    val lastOccurrenceOnInterval = endDateInEventZone?.let {
        (startTimeAtDay(it).takeIf { intervalEnd != null && it < intervalEnd }
            ?: startTimeAtDay(it.plusDays(-1)).takeIf { it >= intervalStart }
            ?: intervalEnd)
    }

    val inclusiveStartDate = firstOccurrenceOnInterval.withZone(targetTimezone).toDate()
    val endDate = lastOccurrenceOnInterval?.withZone(targetTimezone)?.toDate()
    // The end date is raised to the start date if it falls earlier and then moved one day on so it
    // is exclusive; an end date of 2 March with a start of 3 March gives 4 March. A null end stays
    // null.
    val exclusiveEndDate = endDate?.chainIf(endDate < inclusiveStartDate) { inclusiveStartDate }?.plusDays(1)
    return DatesInterval(inclusiveStartDate, exclusiveEndDate)
}

/**
 * Returns a time interval of an occurrence for this event spec on a given day.
 * The whole time interval will be represented in the spec's timezone (`timezone` field).
 */
fun CalendarEventSpec.timeIntervalAtDay(day: KotlinXDate): ClosedTimeInterval {
    val start = startTimeAtDay(day)
    // The end is the start plus the spec's length from durationInMinutes.
    return ClosedTimeInterval(start, start.plusMinutes(durationInMinutes(this).toLong()))
}

/**
 * Returns null if no last occurrence can be determined.
 */
fun lastOccurrenceStart(event: CalendarEventSpec): KotlinXDateTime? {
    val startInZone = event.start.withZone(event.timezone)
    // A spec with no rule has one occurrence, at its own start.
    if (event.recurrenceRule == null) {
        return startInZone
    }
    val ends = event.recurrenceRule!!.ends
    val freq = event.recurrenceRule!!.freq
    // Null comes from lastOccurrenceStartLocalDate, for example for a weekly rule with no
    // weekdays.
    val lastDateInZone = lastOccurrenceStartLocalDate(ends, freq, startInZone) ?: return null
    val startOfLastDay = event.startTimeAtDay(lastDateInZone)
    // A non-null result from nextOccurrence at the spec's start time on that day means the
    // computed date is used as is.
    if (nextOccurrence(event, startOfLastDay, true) != null)
        return startOfLastDay

    // This is the first step back: 31 days per month and 365 per year. It doubles until an occurrence is found.
    val periodInDays = when (freq) {
        is RecurrenceRuleFreq.Daily -> freq.interval * 1
        is RecurrenceRuleFreq.Weekly -> freq.interval * 7
        is RecurrenceRuleFreq.MonthlyOnFirstWeekday -> freq.interval * 31
        is RecurrenceRuleFreq.MonthlyOnLastWeekday -> freq.interval * 31
        is RecurrenceRuleFreq.MonthlyOnDate -> freq.interval * 31
        is RecurrenceRuleFreq.MonthlyOnStartDate -> freq.interval * 31
        is RecurrenceRuleFreq.Yearly -> freq.interval * 365
    }
    // The step back doubles until nextOccurrence finds something or the probe falls before the
    // first start. For a monthly rule with interval 2, the steps are 62, 124 and 248 days.
    var back = periodInDays
    var candidate = nextOccurrence(event, startOfLastDay.plusDays(-back), true)
    while (candidate == null && startOfLastDay.plusDays(-back) > startInZone) {
        back *= 2
        candidate = nextOccurrence(event, startOfLastDay.plusDays(-back), true)
    }
    var last = candidate ?: return null
    // Moves forward one occurrence at a time from the day after each one found. It stops when
    // nothing follows, the next one passes lastDateInZone, or it fails to move forward.
    while (true) {
        val following = nextOccurrence(event, event.startTimeAtDay(last.plusDays(1)), true)
        if (following == null || following > lastDateInZone || following <= last) break
        last = following
    }
    // Turns the result into the spec's start time on that day.
    return event.startTimeAtDay(last)
}

/**
 * Returns the local date of the last occurrence. OnDate gives its date directly and TotalCount
 * derives the date from the count and frequency; null means it cannot be determined.
 */
fun lastOccurrenceStartLocalDate(
    ends: RecurrenceRuleEnds,
    freq: RecurrenceRuleFreq,
    start: KotlinXDateTime
): KotlinXDate? {
    when (ends) {
        is RecurrenceRuleEnds.TotalCount -> {
            val reps = ends.count
            when (freq) {
                is RecurrenceRuleFreq.Daily -> {
                    // Count 5 with interval 2 puts the last occurrence 4 × 2 = 8 days after the
                    // start.
                    return start.plusDays((reps - 1) * freq.interval).toDate()
                }
                is RecurrenceRuleFreq.Weekly -> {
                    val perWeek = freq.weekdays.size
                    if (perWeek == 0) return null
                    // Example: weekdays Mon/Wed/Fri and count 8 give intervals = 7 / 3 = 2 full
                    // blocks and wkDayCnt = 7 % 3 = 1, the second matching day of the third block.
                    val intervals = (reps - 1) / perWeek
                    val wkDayCnt = (reps - 1) % perWeek

                    // The seven days are listed from the start's weekday onward, so the index
                    // counts from that weekday, not from Monday.
                    val wkDays = (0..6).filter { freq.weekdays.contains(start.plusDays(intervals * freq.interval * 7 + it).weekday) }

                    val shift = wkDays[wkDayCnt]

                    return start.plusDays(intervals * freq.interval * 7 + shift).toDate()
                }
                is RecurrenceRuleFreq.Yearly -> {
                    val leapYearEvent = start.month == 2 && start.dayOfMonth == 29
                    // For a 29 February start, the step comes from runtime.Math.lcd(freq.interval,
                    // 4) instead of the interval alone.
                    val yearsBetweenEvents = if (leapYearEvent) runtime.Math.lcd(freq.interval, 4) else freq.interval
                    return start.plusYears((reps - 1) * yearsBetweenEvents).toDate()
                }
                is RecurrenceRuleFreq.MonthlyOnDate -> {
                    // The first occurrence is the start date if its day matches freq.day;
                    // otherwise it is the next date with that day, checking every month.
                    var firstStartDate = if (start.dayOfMonth == freq.day) start.toDate() else {
                        start.toDate().toNextDateWithMonthDay(freq.day, 1)
                    }
                    // Low days survive plusMonths. Higher days step one occurrence at a time, so
                    // 31 January with interval 1 and count 3 ends on 31 May.
                    return if (firstStartDate.dayOfMonth < 29) {
                        firstStartDate.plusMonths((reps - 1) * freq.interval)
                    } else {
                        firstStartDate.toLastDateWithMonthDay(firstStartDate.dayOfMonth, freq.interval, reps)
                    }
                }
                is RecurrenceRuleFreq.MonthlyOnStartDate -> {
                    var firstStartDate = start.toDate()
                    return if (firstStartDate.dayOfMonth < 29) {
                        firstStartDate.plusMonths((reps - 1) * freq.interval)
                    } else {
                        firstStartDate.toLastDateWithMonthDay(firstStartDate.dayOfMonth, freq.interval, reps)
                    }
                }
                is RecurrenceRuleFreq.MonthlyOnFirstWeekday -> {
                    val thisMonthStart = startThisMonth(start.year, start.month, freq)
                    // If this month's weekday date falls before the start date, the first
                    // occurrence is the one in the next month.
                    var firstStartDate = if (thisMonthStart >= start.toDate()) thisMonthStart else {
                        val nextDate = start.toDate().withDay(1).plusMonths(1)
                        startThisMonth(nextDate.year, nextDate.month, freq)
                    }
                    // Only the year and month of lastDate are used, so any day clamping by
                    // plusMonths has no effect before startThisMonth picks the weekday again.
                    val lastDate = firstStartDate.plusMonths((reps - 1) * freq.interval)
                    return startThisMonth(lastDate.year, lastDate.month, freq)
                }
                is RecurrenceRuleFreq.MonthlyOnLastWeekday -> {
                    val thisMonthStart = startThisMonth(start.year, start.month, freq)
                    // Same derivation as the first-weekday branch, using the last-weekday
                    // overload.
                    var firstStartDate = if (thisMonthStart >= start.toDate()) thisMonthStart else {
                        val nextDate = start.toDate().withDay(1).plusMonths(1)
                        startThisMonth(nextDate.year, nextDate.month, freq)
                    }
                    val lastDate = firstStartDate.plusMonths((reps - 1) * freq.interval)
                    return startThisMonth(lastDate.year, lastDate.month, freq)
                }
            }
        }
        is RecurrenceRuleEnds.OnDate -> {
            return ends.date
        }
    }
    return null
}

/**
 * Applies toNextDateWithMonthDay repetitions − 1 times; a repetitions value of 1 or less returns
 * this date unchanged.
 */
fun KotlinXDate.toLastDateWithMonthDay(day: Int, interval: Int, repetitions: Int): KotlinXDate {
    var nextDay = this
    repeat(repetitions - 1) {
        nextDay = nextDay.toNextDateWithMonthDay(day, interval)
    }
    return nextDay
}

/**
 * Checks this month first and then every interval months, returning the first date that has the
 * day and falls strictly after this. From 10 January with day 20, it returns 20 January; a date
 * already on the day moves to a later month.
 */
fun KotlinXDate.toNextDateWithMonthDay(day: Int, interval: Int): KotlinXDate {
    var nextDate: KotlinXDate? = null
    var nextMonth = this.monthStart()
    do {
        nextDate = nextMonth.withDayIfExist(day)
        nextMonth = nextMonth.plusMonths(interval)
    } while (nextDate == null || nextDate!! <= this)
    return nextDate!!
}

/**
 * Same search by year: the target month and day in this year, then every interval years, skipping
 * years where the day does not exist, such as 29 February.
 */
fun KotlinXDate.toNextYearWithYearDay(dayInMonth: Int, monthInYear: Int, interval: Int): KotlinXDate {
    var nextDate: KotlinXDate? = null
    var nextYear = this.yearStart()
    do {
        nextDate = nextYear.plusMonths(monthInYear - 1).withDayIfExist(dayInMonth)
        nextYear = nextYear.plusYears(interval)
    } while (nextDate == null || nextDate!! <= this)
    return nextDate!!
}

fun KotlinXDate.monthStart() = this.withDay(1)
fun KotlinXDate.yearStart() = aDate(this.year, 1, 1)

/**
 * Starts at day 1 plus shift weeks and returns the first of the next seven days with the wanted
 * weekday. Shift 0 gives the first such weekday of the month and shift 1 the second; seven days in
 * a row cover every weekday.
 */
fun startThisMonth(year: Int, month: Int, freq: RecurrenceRuleFreq.MonthlyOnFirstWeekday): KotlinXDate {
    val date = aDate(year, month, 1).plusDays(freq.shift * 7)
    repeat(7) {
        val ret = date.plusDays(it)
        if (ret.weekday == freq.weekday) {
            return ret
        }
    }
    // impossible but okay
    return date
}

fun startThisMonth(year: Int, month: Int, freq: RecurrenceRuleFreq.MonthlyOnLastWeekday): KotlinXDate {
    // Day 1 of the next month minus one day is this month's last day, and the scan runs back up to
    // six days from it.
    val date = aDate(year, month, 1).plusMonths(1).plusDays(-1)
    repeat(7) {
        val ret = date.plusDays(-it)
        if (ret.weekday == freq.weekday) {
            return ret
        }
    }
    // impossible but okay
    return date
}
