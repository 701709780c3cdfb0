package circlet.code.review.discussions

import runtime.reactive.Property

/**
 * Keeps the texts of the unsent drafts of a file, so they come back when the file is opened again.
 */
interface DiscussionDraftPersistence<TRange : LineRangeBase<TLine>, TLine> {
    /**
     * The drafts saved before, each range with its text; null when none were saved.
     */
    suspend fun load(): List<Pair<TRange, String>>?

    /**
     * Saves the drafts with text, now and after every change of them.
     */
    fun dump(drafts: Property<Set<FileDiscussionDraftVM<TRange, TLine>>>)
}
