/*
 * Tracks the code review threads and drafts of one file and answers, per line, which of them touch
 * it. A derived map merges threads from realLineDiscussions with threads created here from drafts.
 * It hides archived threads and those whose resolved channel has no messages for meRef.
 * discussedLines combines that map with drafts that are not selection-only. Per-line view models
 * are built lazily and cached, and each one filters the shared discussions and drafts properties
 * by its own line. Drafts get a nested lifetime, and when one is posted its thread is appended to
 * recentlyCreatedDiscussions.
 */
package circlet.code.review.discussions

import circlet.client.api.TD_MemberProfile
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.review.ReviewVM
import circlet.m2.ChannelsVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.property
import circlet.platform.client.resolve
import libraries.coroutines.extra.nested
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.RefComparableMap
import runtime.reactive.VMBase
import runtime.reactive.VMCtx
import runtime.reactive.derived
import runtime.reactive.mutableProperty
import runtime.reactive.refComparable
import runtime.reactive.toMapProperty

class FileDiscussionsVMImpl<TLine : Any, TRange : LineRangeBase<TLine>>(
    ctx: VMCtx,
    private val client: KCircletClient,
    private val meRef: Ref<TD_MemberProfile>,
    private val channels: ChannelsVm,
    private val realLineDiscussions: ObservableMutableMap<String, FileLineDiscussionVM<TRange, TLine>>,
    private val isDiscussionsShown: Property<Boolean>,
    internal val rangeToLines: (TRange) -> LinkedHashSet<TLine>,
    private val getDiscussionParams: (TRange) -> CodeDiscussionParams,
    private val reviewVm: ReviewVM<*>? = null,
    private val suggestionParams: CodeSuggestionVMParams<TLine>?,
) : VMBase(ctx), FileDiscussionsVM<TRange, TLine>, FileLinesDiscussions<TRange, TLine> {
    /**
     * Cache of per-line view models; nothing in this class removes entries, so a line keeps the
     * same view model for this object's lifetime.
     */
    private val lineNumberToModel: MutableMap<TLine, FileLineDiscussionsVM<TRange, TLine>> = LinkedHashMap()
    /**
     * Threads posted from drafts here, listed alongside realLineDiscussions so they are shown even
     * when that map does not hold them.
     */
    private val recentlyCreatedDiscussions = mutableProperty<List<FileLineDiscussionVM<TRange, TLine>>>(emptyList())

    override val discussions: Property<RefComparableMap<String, FileLineDiscussionVM<TRange, TLine>>> =
        derived {
            val relevantDiscussions = (getLive(recentlyCreatedDiscussions) + getLive(realLineDiscussions.toMapProperty(lifetime)).values).filter { model ->
                val discussionFe = getLive(model.propagatedDiscussion.discussion.property())
                val discussionChannel = getLive(model.channel)?.channel?.let { channel -> getLive(channel) }?.let { channelRecord ->
                    val channelVm = channelRecord.property()
                    getLive(channelVm)
                }

                // A thread with no resolved channel yet still counts; once the channel is known,
                // it needs at least one message for meRef.
                !discussionFe.archived && (discussionChannel == null || discussionChannel.getMessagesCount(meRef) > 0)
            }

            // If a discussionId appears in both sources, associateBy keeps the last entry, which
            // is the one from realLineDiscussions because it is concatenated second.
            relevantDiscussions.associateBy { it.discussionId }.refComparable()
        }

    override val drafts = mutableProperty<Set<FileDiscussionDraftVM<TRange, TLine>>>(emptySet())

    override val discussedLines: Property<Set<TLine>> = derived {
        val fullPanelThreads = getLive(discussions.toMapProperty(lifetime)).values
        // Drafts that show only their selection do not mark lines as discussed.
        val oneLineThreads = getLive(drafts).filter { draft -> !getLive(draft.showSelectionOnly) }
        val accumulatedThreads = (fullPanelThreads + oneLineThreads).asSequence()

        // Collecting into a set collapses lines shared by several threads.
        accumulatedThreads.flatMap(FileDiscussionsVMImplDiscussedLinesClosure1x2(this)).toSet()
    }

    override fun getDiscussionsForLine(lineNumber: TLine): FileLineDiscussionsVM<TRange, TLine> =
        lineNumberToModel.getOrPut(lineNumber) { createFileLineDiscussionsVM(lineNumber) }

    /**
     * This never returns null: it delegates, so a view model is created and cached even for lines
     * with nothing on them.
     */
    override fun getDiscussionsForLineOrNull(lineNumber: TLine): FileLineDiscussionsVM<TRange, TLine> =
        getDiscussionsForLine(lineNumber)

    private fun createFileLineDiscussionsVM(lineNumber: TLine): FileLineDiscussionsVM<TRange, TLine> {
        // This recomputes whenever discussions or any thread's lineNumbers change, so moving a
        // thread updates every line's view model.
        val lineDiscussionVMs = derived {
            getLive(discussions).values.filter { item -> getLive(item.lineNumbers).contains(lineNumber) }.toList().refComparable()
        }

        val lineDraftVMs = derived {
            getLive(drafts).filter { item -> getLive(item.lineNumbers).contains(lineNumber) }.refComparable()
        }

        return FileLineDiscussionsVMImpl(
            lifetime,
            client,
            meRef,
            isDiscussionsShown,
            lineDiscussionVMs,
            lineDraftVMs,
            lineNumber
        )
    }

    /**
     * The same draftLineRange property is later handed to the posted thread's view model, so that
     * thread's lineNumbers follow later edits to the range.
     */
    override fun createDraft(range: TRange, showSelectionOnly: Boolean): FileDiscussionDraftVM<TRange, TLine> {
        val draftLineRange = mutableProperty(range)

        val newDraft = FileDiscussionDraftVMImpl(
            this,
            lifetime.nested(),
            client,
            draftLineRange,
            rangeToLines,
            getDiscussionParams,
            mutableProperty(showSelectionOnly),
            reviewVm,
            suggestionParams,
            { createdThreadRef ->
                val createdThread = createdThreadRef.resolve()
                val newDiscussion = PropagatedCodeDiscussion(
                    createdThread.anchor,
                    createdThread.endAnchor,
                    createdThreadRef
                )
                // The project key comes from the start anchor; endAnchor is only passed into
                // PropagatedCodeDiscussion.
                val project = createdThread.anchor.project
                val lineNumbers = derived { rangeToLines(getLive(draftLineRange)) }
                val newDiscussionVM =
                    createFileLineDiscussionVM(
                        client = client,
                        channels = channels,
                        discussion = newDiscussion,
                        projectKey = project,
                        reviewVm = reviewVm,
                        lineRange = draftLineRange,
                        lineNumbers = lineNumbers
                    )
                // Assigning a new list, rather than mutating the old one, is what makes
                // discussions recompute.
                recentlyCreatedDiscussions.value = recentlyCreatedDiscussions.value + newDiscussionVM
            }
        ) { removedVm ->
            drafts.value = drafts.value - removedVm
            // The draft leaves the set before its nested lifetime is terminated.
            removedVm.lifetimeSource.terminate()
        }
        drafts.value = drafts.value + newDraft
        return newDraft
    }

    override fun removeDraft(draft: FileDiscussionDraftVM<TRange, TLine>) {
        // The only code here that removes from drafts is the callback given to the draft at
        // creation.
        draft.delete()
    }
}
