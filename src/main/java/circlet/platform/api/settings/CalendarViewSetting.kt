package circlet.platform.api.settings

/**
 * How a calendar is laid out.
 */
enum class CalendarViewSetting {
    /**
     * The only layout named in this client.
     */
    MONTH
}
