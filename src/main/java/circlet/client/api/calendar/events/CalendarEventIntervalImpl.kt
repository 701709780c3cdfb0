package circlet.client.api.calendar.events

import circlet.client.api.CalendarEventType
import circlet.common.calendar.CalendarEventSpec

/**
 * [deferredSpec] is when this piece of the entry happens; [originalSpec] is the whole event it was
 * cut from, when it was cut.
 */
class CalendarEventIntervalImpl(
    val deferredSpec: CalendarEventSpec,
    override val startNum: Int,
    override val endNum: Int,
    override val startsEarlier: Boolean,
    override val endsLater: Boolean,
    override val background: Boolean,
    override val id: String,
    override val kind: CalendarEventType,
    override val objects: List<Any> = emptyList(),
    val originalSpec: CalendarEventSpec? = null
) : CalendarEventInterval {
    /**
     * Always the spec of this piece, never [originalSpec]. Code that needs the whole event reads
     * [originalSpec], which is null when the entry was not cut.
     */
    override val spec: CalendarEventSpec
        get() = deferredSpec
}
