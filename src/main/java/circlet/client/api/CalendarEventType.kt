package circlet.client.api

/**
 * What a calendar entry shows.
 */
enum class CalendarEventType {
    /**
     * Names match the CalendarService calls: absence for absenceEvents, birthday for
     * birthdayEvents.
     */
    absence, birthday, publicHoliday, nonWorkingDays, nonWorkingHours, membershipEvent
}
