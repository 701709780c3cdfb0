package libraries.klogging

sealed class RichLogEntry {
    class Message(val args: MutableList<Any?> = ArrayList()) : RichLogEntry() {
        /**
         * Arguments are joined with single spaces; a null shows as "null".
         */
        override fun toString(): String = args.joinToString(" ")
    }

    class Group(val label: String, val record: RichLogRecord, val collapsed: Boolean) : RichLogEntry() {
        /**
         * The label goes on its own line, above the record.
         */
        override fun toString(): String = "$label\n$record"
    }
}

/**
 * Opens a log group. Grouping is a console feature; slf4j has none, so on the JVM the group shows
 * only through its label, which the record carries as its first argument.
 */
@Suppress("UNUSED_PARAMETER")
fun logGroupStart(label: String, collapsed: Boolean) {
}
