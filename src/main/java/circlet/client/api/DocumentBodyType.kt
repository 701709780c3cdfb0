package circlet.client.api

/**
 * The kind of a document's body.
 */
enum class DocumentBodyType {
    /**
     * The kinds a DocumentBodyInfo reports from bodyType().
     */
    TEXT,
    CHECKLIST,
    FILE
}
