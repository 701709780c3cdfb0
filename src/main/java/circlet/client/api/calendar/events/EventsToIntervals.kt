/*
 * Turns calendar records (holidays, non-working days, absences, birthdays, working-hours
 * schedules, memberships and meetings) into CalendarEventInterval values placed by day index
 * inside a visible date window. Most converters measure day offsets from the window start with
 * daysBetween and clip them through getIntervalScheduleInfo, setting startsEarlier/endsLater when
 * a record reaches past either edge. Meetings go through toEventIntervals, which filters archived
 * and duplicate edited instances, expands recurrences via instancesForPeriod and
 * resolveEventInstances, and then makes either one multi-day interval for month view or per-day
 * minute segments via splitRanges. Working hours are first turned into before/after
 * CalendarEventObjects and then passed through the same toEventIntervals path.
 */
package circlet.client.api.calendar.events

import circlet.client.api.AbsenceRecord
import circlet.client.api.BirthdayEvent
import circlet.client.api.CalendarEventObject
import circlet.client.api.CalendarEventType
import circlet.client.api.NonWorkingDaysEvent
import circlet.client.api.PublicHolidayRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.td.TD_WorkingDays
import circlet.common.calendar.BusyStatus
import circlet.common.calendar.CalendarEventSpec
import circlet.common.calendar.durationInDays
import circlet.common.calendar.instancesForPeriod
import circlet.common.calendar.iterateDays
import circlet.common.calendar.shiftedSpec
import circlet.common.calendar.toDuration
import circlet.common.calendar.toShiftedSpec
import circlet.platform.api.ATimeZone
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.dayOfMonth
import circlet.platform.api.daysBetween
import circlet.platform.api.clientTimeZone
import circlet.platform.api.minuteOfDay
import circlet.platform.api.weekday
import circlet.platform.api.hour
import circlet.platform.api.minute
import circlet.platform.api.month
import circlet.platform.api.plusDays
import circlet.platform.api.plusMinutes
import circlet.platform.api.plusSeconds
import circlet.platform.api.second
import circlet.platform.api.settings.CalendarViewSetting
import circlet.platform.api.toDate
import circlet.platform.api.toDateTimeAtEndOfDay
import circlet.platform.api.toDateTimeAtStartOfDay
import circlet.platform.api.withZone
import circlet.platform.api.year
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import runtime.date.toSeconds

/**
 * Yields an interval only when the holiday falls inside [0, interval) days from start, e.g. start
 * on the 1st with interval 7 keeps the 7th (index 6) but drops the 8th (index 7). The sixth
 * constructor argument is true for non-working or half-day holidays.
 */
fun PublicHolidayRecord.toEventInterval(
    start: KotlinXDate,
    interval: Int
): CalendarEventInterval? {
    val dayNum = daysBetween(start, date)
    return if (dayNum in 0 until interval) CalendarEventIntervalImpl(
        deferredSpec = allDayEventSpec(date),
        dayNum,
        0,
        false,
        false,
        !workingDay || halfDay,
        "$id-holiday",
        CalendarEventType.publicHoliday,
        listOf(this)
    ) else null
}

/**
 * Each date range in days becomes its own interval, clipped to the window; ranges wholly outside
 * it are dropped. Every interval from one call gets the same id built from the profile id.
 */
fun NonWorkingDaysEvent.toNonWorkingDaysIntervals(
    date: KotlinXDate,
    daysAll: Int,
    profile: TD_MemberProfile
): List<CalendarEventInterval> {
    return days.mapNotNull { nonWorkingDays ->
        getIntervalScheduleInfo(nonWorkingDays.since, nonWorkingDays.till, date, daysAll)?.let {
            CalendarEventIntervalImpl(
                deferredSpec = allDayEventSpec(nonWorkingDays.since, nonWorkingDays.till),
                it.startNum,
                it.endNum,
                it.startsEarlier,
                it.endsLater,
                true,
                "${profile.id}-non-working",
                CalendarEventType.nonWorkingDays,
                listOf(profile)
            )
        }
    }
}

fun AbsenceRecord.toAbsenceInterval(
    profile: Ref<TD_MemberProfile>,
    momStart: KotlinXDate,
    daysAll: Int
): CalendarEventInterval? {
    // Archived absences never produce an interval.
    if (archived) return null
    val eventSpec = allDayEventSpec(since, till)
    return getIntervalScheduleInfo(since, till, momStart, daysAll)?.let {
        CalendarEventIntervalImpl(
            eventSpec,
            it.startNum,
            it.endNum,
            it.startsEarlier,
            it.endsLater,
            false,
            "$id-${profile.id}-absence",
            CalendarEventType.absence,
            listOf(this),
        )
    }
}

/**
 * Converts an inclusive date range into window indices 0..daysAll. Example: momStart on the 1st,
 * daysAll 6, range from two days before to the 3rd gives startNum -2 and endNum 2, so the result
 * is (0, 2, startsEarlier = true, endsLater = false). Returns null when the range misses the
 * window.
 */
fun getIntervalScheduleInfo(
    since: KotlinXDate,
    till: KotlinXDate,
    momStart: KotlinXDate,
    daysAll: Int
): ScheduleInfo? {
    val startNum = daysBetween(momStart, since)
    val endNum = daysBetween(momStart, till)
    // Visibility counts daysAll itself as a valid index, so the window holds daysAll + 1
    // positions.
    val isVisible = startNum <= daysAll && endNum >= 0
    if (!isVisible) return null
    val startsEarlier = startNum < 0
    val startIndex = if (startsEarlier) {
        0
    } else {
        startNum
    }
    val endsLater = endNum > daysAll
    val endIndex = if (endsLater) {
        daysAll
    } else {
        endNum
    }
    return ScheduleInfo(startIndex, endIndex, startsEarlier, endsLater)
}

/**
 * A null receiver yields an empty list. Unlike the holiday converter, the day index is not checked
 * against the window, so it may be negative or past its end.
 */
fun BirthdayEvent?.toBirthdayInterval(date: KotlinXDate): List<CalendarEventInterval> {
    if (this == null) {
        return emptyList()
    }
    val day = daysBetween(date, birthday) // index of the day relative to the start of the window
    return listOf(
        CalendarEventIntervalImpl(
            deferredSpec = allDayEventSpec(birthday),
            day,
            0,
            false,
            false,
            false,
            "${profile.profile.id}-birthday",
            CalendarEventType.birthday
        )
    )
}

/**
 * For each day in since..till, picks the covering TD_WorkingDays entry and emits two non-working
 * blocks per matching working-hours row: midnight to the row's start, and the row's end to the end
 * of the day. Days with no covering entry or no workingHours produce nothing. The result is
 * rendered through toEventIntervals with the given view.
 */
fun List<TD_WorkingDays>.toNonWorkingHoursIntervals(
    since: KotlinXDate,
    till: KotlinXDate,
    profile: TD_MemberProfile,
    view: CalendarViewSetting,
    profileTimeZone: ATimeZone
): List<CalendarEventInterval> {
    val objects = iterateDays(since, till).mapNotNull { d ->
        val days = filter { (it.dateStart == null || it.dateStart!! <= d) && (it.dateEnd == null || it.dateEnd!! >= d) }
            .minByOrNull { daysBetween(it.dateStart ?: aDate(1800, 1, 1), it.dateEnd ?: aDate(9999, 1, 1)) }
            ?: return@mapNotNull null
        val workingHours = days.workingDaysSpec.workingHours ?: return@mapNotNull null
        Triple(days, workingHours, d)
    }.flatMap {
        val week = it.third.weekday
        // Rows are matched to the day's weekday by orderNumber; several rows for one weekday each
        // produce their own before/after pair.
        val workingDaysForTheWeek = it.second.filter {
            it.day == week.orderNumber
        }
        workingDaysForTheWeek.flatMap { wd ->
            val timezone = it.first.workingDaysSpec.timezone ?: profileTimeZone
            listOf(
                CalendarEventObject(
                    "background-wh-${it.first.id}-before",
                    CalendarEventType.nonWorkingHours,
                    CalendarEventSpec(
                        start = it.third.toDateTimeAtStartOfDay(timezone),
                        end = it.third.toDateTimeAtStartOfDay(timezone).plusSeconds(wd.interval.since.toSeconds()),
                        null,
                        allDay = false,
                        timezone = timezone
                    ),
                    listOf(profile)
                ), CalendarEventObject(
                    "background-wh-${it.first.id}-after",
                    CalendarEventType.nonWorkingHours,
                    CalendarEventSpec(
                        start = it.third.toDateTimeAtStartOfDay(timezone).plusSeconds(wd.interval.till.toSeconds()),
                        end = toDateTimeAtEndOfDay(it.third, timezone),
                        null,
                        allDay = false,
                        timezone = timezone
                    ),
                    listOf(profile)
                )
            )
        }
    }
    return objects.toEventIntervals(since, till, view)
}

/**
 * Collects join and leave moments of each membership, converted to a date in the client time zone
 * and kept only when inside from..to inclusive, each indexed by days from date. After sorting by
 * day, same-day leave/join pairs are merged into a move before becoming single-day intervals.
 */
fun Array<TD_Membership>.toMembershipIntervals(
    from: KotlinXDate,
    to: KotlinXDate,
    date: KotlinXDate
): List<CalendarEventInterval> {
    val updates = flatMap { m ->
        val result = mutableListOf<MembershipUpdate>()
        m.activeSince?.let { activeSince ->
            activeSince.withZone(clientTimeZone)?.toDate()?.let {
                if (it in from..to) {
                    val day = daysBetween(date, it)
                    result += MembershipUpdate(day, it, m, MembershipChange.Joined)
                }
            }
        }
        m.activeTill?.let { activeTill ->
            activeTill.withZone(clientTimeZone)?.toDate()?.let {
                if (it in from..to) {
                    val day = daysBetween(date, it)
                    result += MembershipUpdate(day, it, m, MembershipChange.Left)
                }
            }
        }
        result
    }
    return merge(updates.sortedBy { it.day }).map {
        CalendarEventIntervalImpl(
            allDayEventSpec(it.date),
            it.day,
            0,
            false,
            false,
            false,
            it.id,
            CalendarEventType.membershipEvent,
            it.toMembershipPair()
        )
    }
}

/**
 * Only adjacent updates are merged, and only against the last kept result. Example: Left A on day
 * 3 followed by Joined B on day 3 becomes one Moved update carrying A and B. A third change on the
 * same day stays separate, because the last result is then Moved. Both branches put the departed
 * membership first and the joined one last.
 */
private fun merge(events: List<MembershipUpdate>): List<MembershipUpdate> {
    val result = mutableListOf<MembershipUpdate>()

    for (event in events) {
        if (event.change == MembershipChange.Joined && result.any() && event.day == result.last().day && result.last().change == MembershipChange.Left) {
            result[result.lastIndex] = MembershipUpdate(
                event.day,
                event.date,
                result.last().membership,
                MembershipChange.Moved,
                event.membership
            )
            continue
        }

        if (event.change == MembershipChange.Left && result.any() && event.day == result.last().day && result.last().change == MembershipChange.Joined) {
            result[result.lastIndex] = MembershipUpdate(
                event.day,
                event.date,
                event.membership,
                MembershipChange.Moved,
                result.last().membership
            )
            continue
        }
        result += event
    }
    return result
}

/**
 * True when the spec is an instance of a series and its original start lies on the same day as its
 * current start.
 */
private fun sameDayRecurringInstance(spec: CalendarEventSpec): Boolean {
    return spec.parentId != null && spec.initialMeetingStart?.let { isSameDay(it, spec.start) } ?: false
}

/**
 * An edited same-day instance is hidden only when its parent series is in the same list, because
 * expanding that parent through resolveEventInstances already renders it. Instances moved to
 * another day remain visible.
 */
private fun shouldShowOnCalendarDates(dtoMeeting: CalendarEventObject, allMeetings: Set<String>): Boolean {
    return allMeetings.isEmpty() || dtoMeeting.spec.parentId == null || dtoMeeting.spec.parentId !in allMeetings ||
            !sameDayRecurringInstance(dtoMeeting.spec)
}

/**
 * allIds holds the internal ids of every object in the list so that child instances can tell
 * whether their parent is present. forceDaySplit makes timed events longer than a day be split
 * into per-day segments as well.
 */
fun List<CalendarEventObject>.toEventIntervals(
    since: KotlinXDate,
    till: KotlinXDate,
    viewSetting: CalendarViewSetting,
    forceDaySplit: Boolean = false
): List<CalendarEventInterval> {

    val allIds = mapNotNull { it.internalId }.toSet()
    return flatMap { dtoMeeting ->
        val spec = dtoMeeting.spec
        when {
            shouldShowOnCalendarDates(dtoMeeting, allIds) && !dtoMeeting.archived -> when (spec.recurrenceRule) {
                null -> {
                    val meetingSince: KotlinXDateTime = spec.start
                    val meetingTill: KotlinXDateTime = spec.end

                    val startsEarlier = meetingSince.isBefore(since)
                    val endsLater = meetingTill.isAfter(till)

                    // All-day events are dated in their own timezone so the day does not move;
                    // timed events are dated in the client time zone.
                    val targetDate =
                        if (spec.allDay) spec.start.withZone(spec.timezone).toDate() else spec.start.withZone(clientTimeZone)
                            .toDate()
                    // Start index is 0 for events beginning before the window, otherwise the day
                    // distance from the window start.
                    val startDay = if (startsEarlier) 0 else abs(daysBetween(targetDate, since))

                    when {
                        meetingTill.isBefore(since) || meetingSince.isAfter(till) -> emptyList()

                        // Month view gives one interval clipped to the window length. Example:
                        // window from the 1st to the 31st (30 days apart), event starting the 29th
                        // lasting 4 days, gives startDay 28 and endDay min(30, 32) = 30.
                        viewSetting == CalendarViewSetting.MONTH -> {
                            val durationDays = spec.shiftedSpec(targetDate).durationInDays()
                            val endDay = min(abs(daysBetween(since, till)), startDay + durationDays)
                            listOf(dtoMeeting.toEventInterval(startDay, endDay, targetDate, startsEarlier, endsLater))
                        }

                        else -> {
                            dtoMeeting.toIntervalsWithinDay(
                                since,
                                till,
                                dtoMeeting.spec.shiftedSpec(targetDate),
                                targetDate,
                                forceDaySplit
                            )
                        }
                    }
                }

                else -> {
                    // Each occurrence in the window gets its own start index and duration-based
                    // end index, clipped like the non-recurring month case.
                    instancesForPeriod(spec, since, till).flatMap { instance ->
                        val targetDate = instance.start.withZone(clientTimeZone).toDate()
                        val instanceSpec = instance.toShiftedSpec()
                        val startDay =
                            abs(circlet.client.api.calendar.events.daysBetween(instance.start, since))
                        val durationDays = instanceSpec.durationInDays()
                        val endDay = min(abs(daysBetween(since, till)), startDay + durationDays)
                        // resolveEventInstances may replace the occurrence with edited copies. The
                        // series object keeps the computed instance spec, while edited copies use
                        // their own spec shifted to the occurrence date. A null result yields
                        // nothing.
                        resolveEventInstances(dtoMeeting, targetDate, this)?.flatMap { dtoEvent ->
                            val eventSpec = when (dtoEvent) {
                                dtoMeeting -> instanceSpec
                                else -> dtoEvent.spec.shiftedSpec(targetDate)
                            }
                            // Resolved events whose span misses the window are dropped
                            // individually.
                            if (eventSpec.end.isBefore(since) || eventSpec.start.isAfter(till)) {
                                emptyList()
                            } else {
                                when {
                                    viewSetting == CalendarViewSetting.MONTH -> listOf(
                                        dtoEvent.toEventInterval(
                                            startDay, endDay, targetDate, false, false, eventSpec
                                        )
                                    )

                                    else ->
                                        dtoEvent.toIntervalsWithinDay(
                                            since, till, eventSpec, targetDate, forceDaySplit
                                        )
                                }
                            }
                        } ?: emptyList()
                    }
                }
            }
            else -> emptyList()
        }
    }
}

/**
 * When splitRanges returns null (all-day events, or timed events too long to split), the event
 * becomes one day-spanning record from targetDate to targetDate plus its duration. Timed events in
 * that case are marked all-day. Otherwise each minute segment becomes its own interval.
 */
private fun CalendarEventObject.toIntervalsWithinDay(
    since: KotlinXDate,
    till: KotlinXDate,
    eventSpec: CalendarEventSpec,
    targetDate: KotlinXDate,
    forceDaySplit: Boolean
): List<CalendarEventInterval> {

    val durationDays = eventSpec.durationInDays()

    val ranges = splitRanges(since, till, eventSpec, targetDate, forceDaySplit)
    val allSegments = if (ranges == null) {
        // At least one day is passed so that a single-day window still has a valid index range.
        val days = max(abs(daysBetween(since, till)), 1)
        listOfNotNull(
            meetingToRecord(
                since,
                this@toIntervalsWithinDay,
                targetDate,
                targetDate.plusDays(durationDays),
                days,
                !eventSpec.allDay
            )
        )
    } else {
        // Segment minutes serve as start and end indices, and each segment's spec is shifted to
        // the date that segment covers.
        ranges.map { (startMinutes, endMinutes, targetDateWithShift) ->
            toEventInterval(
                startMinutes,
                endMinutes,
                eventSpec.start.withZone(clientTimeZone).toDate(),
                false,
                false,
                spec.shiftedSpec(targetDateWithShift)
            )
        }
    }
    return allSegments
}

/**
 * Clips the record to the window starting at since and returns null when it falls outside. The id
 * combines the meeting id with specStart, so each occurrence date gets its own id.
 */
private fun meetingToRecord(
    since: KotlinXDate,
    meeting: CalendarEventObject,
    specStart: KotlinXDate,
    specEnd: KotlinXDate,
    days: Int,
    forceAllDay: Boolean = false
): CalendarEventIntervalImpl? {
    return getIntervalScheduleInfo(specStart, specEnd, since, days)?.let {
        val eventSpec = meeting.spec.shiftedSpec(specStart)
        CalendarEventIntervalImpl(
            deferredSpec = if (forceAllDay) eventSpec.copy(allDay = true) else eventSpec,
            it.startNum,
            it.endNum,
            it.startsEarlier,
            it.endsLater,
            false,
            "${meeting.id}-$specStart",
            meeting.kind,
            meeting.objects,
            meeting.spec
        )
    }
}

/**
 * Splits timed events that last at most a day (24 * 60 counts a day in minutes), or any timed
 * event when forced, into (startMinute, endMinute, date) triples in the client time zone. Example:
 * 22:00 to 02:00 next day, if durationInDays reports 1, gives (1320, last minute of day, first
 * date) and (0, 120, second date). Returns null otherwise.
 */
private fun splitRanges(
    since: KotlinXDate,
    till: KotlinXDate,
    shiftedSpec: CalendarEventSpec,
    targetDate: KotlinXDate,
    forceDaySplit: Boolean
): List<Triple<Int, Int, KotlinXDate>>? {
    return if ((forceDaySplit || shiftedSpec.toDuration() <= (24 * 60)) && !shiftedSpec.allDay) {
        val startMinutes = shiftedSpec.start.withZone(clientTimeZone).minuteOfDay
        val targetDateWithShift = shiftedSpec.end.withZone(clientTimeZone).toDate()
        val endMinutes = shiftedSpec.end.withZone(clientTimeZone).minuteOfDay

        var allSegments = emptyList<Triple<Int, Int, KotlinXDate>>()

        val durationDays = shiftedSpec.durationInDays()
        // Zero days means the event starts and ends on one date, so a single segment is enough;
        // that list is the value of the whole expression.
        if (durationDays == 0) {
            listOf(Triple(startMinutes, endMinutes, targetDate))
        } else {
            allSegments = allSegments + arrayListOf<Triple<Int, Int, KotlinXDate>>().apply {

                // The first partial day is added only when it is not before the window start.
                if (daysBetween(targetDate, since) <= 0) {
                    add(
                        Triple(
                            startMinutes,
                            targetDate.plusDays(1).toDateTimeAtStartOfDay().plusMinutes(-1).minuteOfDay,
                            targetDate
                        )
                    )
                }

                // Days between the first and last are covered in full, from minute 0 to the last
                // minute of the day.
                for (i in 1 until durationDays) {
                    val d = targetDate.plusDays(i)
                    add(
                        Triple(
                            0,
                            d.plusDays(1).toDateTimeAtStartOfDay().plusMinutes(-1).minuteOfDay,
                            d
                        )
                    )
                }

                // The final partial day is added only when the end date is not after till.
                if (daysBetween(till, targetDateWithShift) <= 0) {
                    add(Triple(0, endMinutes, targetDateWithShift))
                }
            }
            allSegments
        }
    } else null
}

/**
 * The id uses the original occurrence start when present, so an edited instance keeps the id of
 * the slot it came from.
 */
private fun CalendarEventObject.toEventInterval(
    start: Int,
    end: Int,
    targetDate: KotlinXDate,
    startsEarlier: Boolean = false,
    endsLater: Boolean = false,
    eventSpec: CalendarEventSpec = spec.shiftedSpec(targetDate)
): CalendarEventInterval {
    return CalendarEventIntervalImpl(
        deferredSpec = eventSpec,
        start,
        end,
        startsEarlier,
        endsLater,
        false,
        "$id-${eventSpec.initialMeetingStart?.dateId() ?: eventSpec.start.dateId()}",
        kind,
        objects,
        spec
    )
}

private fun KotlinXDateTime.dateId(): String {
    return "${year}-${month}-${dayOfMonth}-${hour}-${minute}-${second}"
}

/**
 * Decides which objects to render for one occurrence of a series. With no date it returns the
 * meeting unless it is archived. Otherwise it collects edited instances whose original date is
 * targetDate, or, lacking an original start, whose own start is on targetDate.
 */
private fun resolveEventInstances(
    meeting: CalendarEventObject,
    targetDate: KotlinXDate?,
    meetingsList: List<CalendarEventObject>
): List<CalendarEventObject>? {
    if (targetDate == null) {
        return meeting.ifNotArchived()?.let { listOf(it) }
    }
    val parentId = meeting.spec.parentId ?: meeting.internalId
    val allEditedInstances = meetingsList.filter {
        parentId != null && it.spec.parentId == parentId && when {
            it.spec.initialMeetingStart != null || it.spec.start.toDate() != targetDate -> it.spec.initialMeetingStart?.toDate()
            else -> targetDate
        } == targetDate
    }
    // With no edits the series occurrence itself is shown. With edits, only non-archived ones
    // currently on targetDate are kept, and an empty result hides the occurrence entirely.
    return if (allEditedInstances.isEmpty()) {
        meeting.ifNotArchived()?.let { listOf(it) }
    } else {
        val editedInstances =
            allEditedInstances.filter { !it.archived && it.spec.start.toDate() == targetDate }
        when {
            editedInstances.isEmpty() -> editedInstances
            editedInstances.all { it.spec.initialMeetingStart?.toDate()?.equals(targetDate) == false } -> listOf(
                meeting
            ) + editedInstances // if event was dragged to another day we should show previous day instance as well

            else -> editedInstances
        }
    }
}

fun CalendarEventObject.ifNotArchived() = if (archived) null else this

/**
 * The end defaults to since, giving a single-day busy event in the client time zone.
 */
fun allDayEventSpec(since: KotlinXDate, till: KotlinXDate = since): CalendarEventSpec {
    return circlet.common.calendar.allDayEventSpec(since, till, clientTimeZone, BusyStatus.Busy)
}
