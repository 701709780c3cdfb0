package circlet.code.review.discussions

import circlet.client.api.Attachment
import runtime.reactive.LoadingProperty
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.Source

/**
 * A new discussion being written on a range of lines, possibly with a suggested edit.
 */
interface FileDiscussionDraftVM<TRange : LineRangeBase<TLine>, TLine> : FileDiscussionBaseVM<TRange, TLine> {
    /**
     * Never null for a draft, unlike a discussion's range.
     */
    override val lineNumberRange: MutableProperty<TRange>
    val showSelectionOnly: MutableProperty<Boolean>
    /**
     * A blank text is not saved by DiffDiscussionDraftPersistence.
     */
    val text: MutableProperty<String>
    val isSubmitting: Property<Boolean>
    val focusSource: Source<Unit>

    /**
     * Null when a suggested edit can be made.
     */
    val suggestionUnavailabilityReason: LoadingProperty<CodeSuggestionUnavailabilityReason?>
    val suggestion: Property<CodeSuggestionVM?>
    val isSuggestion: Property<Boolean>

    /**
     * Creates the discussion; [pending] null lets it wait for the review to be submitted only
     * inside a review.
     */
    fun submit(decoratedText: String, attachments: List<Attachment>, pending: Boolean?)
    fun delete()
    fun toggleSuggestion(enabled: Boolean)
}
