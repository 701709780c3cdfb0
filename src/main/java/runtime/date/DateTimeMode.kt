package runtime.date

/**
 * How a date-time is shown: DEFAULT is relative for recent moments ("just now", "5m ago"),
 * COMPACT is as short as possible, ABSOLUTE always shows the full moment, TABLE is sortable text.
 */
enum class DateTimeMode {
    DEFAULT,
    COMPACT,
    ABSOLUTE,
    TABLE;

    /**
     * TABLE has no check of its own; compare against it directly.
     */
    fun isDefault(): Boolean = this == DEFAULT

    fun isCompact(): Boolean = this == COMPACT

    fun isAbsolute(): Boolean = this == ABSOLUTE
}
