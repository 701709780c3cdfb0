/*
 * A view model for a draft code discussion tied to a range of file lines. It maps the selected
 * range to lines, tracks text, submitting and highlight state, and works out whether a suggested
 * edit can be offered. submit reads the current range and any suggestion, sends them to the code
 * review service, then calls onDiscussionCreated and removes the draft through the delete
 * callback. An effect in init turns suggestion mode off once a loaded reason says suggestions are
 * unavailable.
 */
package circlet.code.review.discussions

import circlet.client.api.Attachment
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeDiscussionSuggestedEditRequest
import circlet.code.api.CodeReviewState
import circlet.code.api.CreateSuggestedEdit
import circlet.code.api.MergeRequestRecord
import circlet.code.api.impl.codeReviewService
import circlet.code.review.ReviewVM
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.property
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import runtime.reactive.IVMBase
import runtime.reactive.LoadingProperty
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.Source
import runtime.reactive.VMBase
import runtime.reactive.derived
import runtime.reactive.effect
import runtime.reactive.mutableProperty
import runtime.reactive.property.map
import runtime.ui

/**
 * TRange is turned into lines only through rangeToLines and into discussion anchors only through
 * getDiscussionParams, so this class never inspects a range itself.
 */
class FileDiscussionDraftVMImpl<TRange : LineRangeBase<TLine>, TLine>(
    private val parentVM: IVMBase,
    val lifetimeSource: LifetimeSource,
    private val client: KCircletClient,
    override val lineNumberRange: MutableProperty<TRange>,
    private val rangeToLines: (TRange) -> LinkedHashSet<TLine>,
    private val getDiscussionParams: (TRange) -> CodeDiscussionParams,
    override val showSelectionOnly: MutableProperty<Boolean>,
    private val reviewVm: ReviewVM<*>? = null,
    private val suggestionParams: CodeSuggestionVMParams<TLine>?,
    private val onDiscussionCreated: suspend (Ref<CodeDiscussionRecord>) -> Unit,
    private val delete: (FileDiscussionDraftVMImpl<TRange, TLine>) -> Unit
) : VMBase(lifetimeSource, parentVM), FileDiscussionDraftVM<TRange, TLine> {

    /**
     * Recomputed from rangeToLines each time lineNumberRange changes.
     */
    override val lineNumbers: Property<LinkedHashSet<TLine>> = map(lineNumberRange) { rangeToLines(it) }
    override val text: MutableProperty<String> = mutableProperty("")
    override val isSubmitting: MutableProperty<Boolean> = mutableProperty(false)
    override val focusSource: Source<Unit> = focusSource(Source.just(Unit), lifetime)
    override val isHighlighted: MutableProperty<Boolean> = mutableProperty(false)

    /**
     * The first failing check wins, so a closed merge request the user also lacks permission for
     * reports MERGE_REQUEST_IS_CLOSED. A null reviewVm returns before anything is loaded, and a
     * null suggestionParams yields NO_LINES_TO_SUGGEST.
     */
    override val suggestionUnavailabilityReason: LoadingProperty<CodeSuggestionUnavailabilityReason?> = derivedLoading<CodeSuggestionUnavailabilityReason?> {
        if (reviewVm == null) {
            return@derivedLoading CodeSuggestionUnavailabilityReason.NOT_MERGE_REQUEST
        }
        val projectComplete = getLiveLoaded(reviewVm.projectComplete)
        val lines = getLive(lineNumbers)
        val reviewRecord = getLive(reviewVm.reviewRef.property())
        when {
            reviewRecord !is MergeRequestRecord -> CodeSuggestionUnavailabilityReason.NOT_MERGE_REQUEST
            reviewRecord.state != CodeReviewState.Opened -> CodeSuggestionUnavailabilityReason.MERGE_REQUEST_IS_CLOSED
            !reviewVm.permissions.hasPermission(projectComplete, CreateSuggestedEdit) -> CodeSuggestionUnavailabilityReason.NO_PERMISSION
            !(suggestionParams?.canSuggest(lines) ?: false) -> CodeSuggestionUnavailabilityReason.NO_LINES_TO_SUGGEST
            else -> null
        }
    }
    override val suggestion: MutableProperty<CodeSuggestionVM?> = mutableProperty(null)
    /**
     * True exactly when a suggestion view model is present.
     */
    override val isSuggestion: Property<Boolean> = derived {
        getLive(suggestion) != null
    }

    init {
        // Switch suggestion mode off as soon as suggestions become unavailable
        effect {
            val reason = getLive(suggestionUnavailabilityReason)
            // While the reason is still loading, suggestion mode is left as it is.
            if (reason is LoadingValue.Loaded && reason.value != null) {
                toggleSuggestion(false)
            }
        }
    }

    override fun submit(decoratedText: String, attachments: List<Attachment>, pending: Boolean?) {
        parentVM.launch(ui) {
            // A second submit is ignored while one is in flight.
            if (isSubmitting.value) {
                return@launch
            }

            // The nested lifetime scopes the loader and is terminated in finally, so the loader is
            // hidden after both success and failure.
            val lt = parentVM.lifetime.nested()
            showLoader(lt)

            try {
                isSubmitting.value = true

                // The range is read once here, so edits to the selection during the request do not
                // change what is sent.
                val (anchor, endAnchor, diffContext) = getDiscussionParams(lineNumberRange.value)

                // pending defaults to true when there is a review view model and false otherwise.
                // With no suggestion, no suggested edit is sent; otherwise it carries the first
                // and last editable lines and the current snippet.
                val discussionId = codeReviewService(client.api).createDiscussion(
                    anchor,
                    endAnchor,
                    decoratedText,
                    attachments,
                    diffContext,
                    pending ?: (reviewVm != null),
                    reviewVm?.reviewRef?.let { ReviewIdentifier.Id(it.id) },
                    suggestion.value?.let { s ->
                        CodeDiscussionSuggestedEditRequest(
                            s.path,
                            s.commitId,
                            s.editableRange.value.first,
                            s.editableRange.value.last,
                            s.snippetContent.value
                        )
                    }
                )
                // The draft is removed only after this callback returns; if the callback throws,
                // the draft stays and the failure is handled below.
                onDiscussionCreated(discussionId)
                delete()
            } catch (th: Throwable) {
                log.error(th) { "An exception occurred while trying to create a code discussion" }
                handleFailure(th)
            } finally {
                // Resetting in finally lets the same draft be submitted again after a failure.
                isSubmitting.value = false
                lt.terminate()
            }
        }
    }

    override fun delete() {
        delete.invoke(this)
    }

    override fun setHighlighted(highlighted: Boolean) {
        isHighlighted.value = highlighted
    }

    override fun toggleSuggestion(enabled: Boolean) {
        // Runs under this view model's own lifetime.
        doToggleSuggestion(lifetime, suggestionParams, suggestion, enabled)
    }
}
