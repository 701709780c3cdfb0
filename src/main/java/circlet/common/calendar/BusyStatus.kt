package circlet.common.calendar

/**
 * How an event shows its attendees' time to others.
 */
enum class BusyStatus {
    /**
     * The only status. Specs may leave busyStatus null instead.
     */
    Busy
}
