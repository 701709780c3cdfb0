package circlet.client.api

/**
 * A column drafts are sorted by; [value] is its name on the wire.
 */
enum class DraftSortColumn(val value: String) {
    LAST_MODIFIED("lastModified")
}
