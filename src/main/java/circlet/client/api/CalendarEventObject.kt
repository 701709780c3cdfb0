package circlet.client.api

import circlet.common.calendar.CalendarEventSpec

/**
 * Something shown on a calendar: when it happens ([spec]), what it is ([kind]) and the records it
 * stands for ([objects]). [internalId] is the id of the event a recurring series and its edited
 * instances share.
 */
data class CalendarEventObject(
    val id: String,
    val kind: CalendarEventType,
    val spec: CalendarEventSpec,
    val objects: List<Any>,
    val internalId: String? = null,
    val archived: Boolean = false
)
