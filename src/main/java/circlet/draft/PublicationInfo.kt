package circlet.draft

import runtime.reactive.XTrackable

/**
 * What is known of a document's publication of one type.
 */
interface PublicationInfo {
    /**
     * Whether the publication was withdrawn.
     */
    fun isUnpublished(): (XTrackable) -> Boolean
}
