/*
 * Builds one log record as an ordered list of entries: plain values collect into Message entries,
 * and nested builders become Group entries. Adding a group, entry or whole record pushes the
 * append index past the end, so the next plain value opens a new Message.
 */
package libraries.klogging

class RichLogRecord {
    val entries = ArrayList<RichLogEntry>()

    // Index of the message entry that plain values are appended to
    private var appendArgsTo = 0

    /**
     * Yields one array per entry, nesting a group's arrays inside; group labels and collapse flags
     * are dropped, leaving only values.
     */
    fun toTypedArray(): Array<Any> = entries.map { entry ->
        when (entry) {
            is RichLogEntry.Message -> entry.args.toTypedArray()
            is RichLogEntry.Group -> entry.record.toTypedArray()
        }
    }.toTypedArray()

    fun group(label: String, collapsed: Boolean = true, builder: RichLogRecord.() -> Unit) {
        entries.add(RichLogEntry.Group(label, richLog(builder), collapsed))
        appendArgsTo = entries.size
    }

    /**
     * Example: +"a"; +1 gives one Message [a, 1]; a following group moves appendArgsTo past it, so
     * +"b" starts a second Message.
     */
    operator fun Any?.unaryPlus() {
        when (this) {
            is RichLogRecord -> entries.addAll(this.entries).also { appendArgsTo = entries.size }
            is RichLogEntry -> entries.add(this).also { appendArgsTo = entries.size }
            is RichLoggable -> this.richLog(this@RichLogRecord)
            else -> {
                (if (entries.lastIndex == appendArgsTo) entries.lastOrNull() as? RichLogEntry.Message
                    else RichLogEntry.Message().also {
                        entries.add(it)
                        appendArgsTo = entries.lastIndex
                    })?.args?.add(this)
            }
        }
    }

    override fun toString(): String {
        return entries.joinToString("\n")
    }
}
