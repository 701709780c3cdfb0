package circlet.draft

/**
 * Where a document stands with one publication type; see publicationStatus.
 */
enum class PublicationStatus {
    /**
     * Withdrawn means a publication existed and was taken back, unlike Unpublished.
     */
    Unpublished, Withdrawn, Published
}
