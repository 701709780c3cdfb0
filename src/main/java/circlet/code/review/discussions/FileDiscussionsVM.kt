package circlet.code.review.discussions

import circlet.client.api.TD_MemberProfile
import circlet.code.FileContentPath
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.review.ReviewVM
import circlet.m2.ChannelsVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.RefComparableMap
import runtime.reactive.VMCtx

/**
 * Discussion state for one file, keyed by range type TRange and line type TLine; discussions map
 * by String key, drafts and discussed lines are each exposed as a reactive Property.
 */
interface FileDiscussionsVM<TRange : LineRangeBase<TLine>, TLine : Any> : FileLinesDiscussions<TRange, TLine> {
    val discussions: Property<RefComparableMap<String, FileLineDiscussionVM<TRange, TLine>>>
    val drafts: Property<Set<FileDiscussionDraftVM<TRange, TLine>>>
    val discussedLines: Property<Set<TLine>>

    /**
     * With showSelectionOnly left false, the new draft is created with the default selection
     * display.
     */
    fun createDraft(range: TRange, showSelectionOnly: Boolean = false): FileDiscussionDraftVM<TRange, TLine>
    fun removeDraft(draft: FileDiscussionDraftVM<TRange, TLine>)

    companion object {
        // Builds the VM over FileLineRange and Int lines and may return null. The revision is
        // passed only to the default discussion-params getter, while createFileDiscussionsVM
        // receives null in its place.
        suspend fun create(
            ctx: VMCtx,
            client: KCircletClient,
            channels: ChannelsVm,
            meRef: Ref<TD_MemberProfile>,
            persistence: DiscussionDraftPersistence<FileLineRange, Int>?,
            filePath: FileContentPath,
            revision: String,
            isDiscussionsShown: Property<Boolean>,
            discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
            getDiscussionParams: (FileLineRange) -> CodeDiscussionParams = getDefaultDiscussionParamsGetter(filePath, revision),
            getRange: (CodeDiscussionAnchor, CodeDiscussionAnchor?) -> Pair<FileLineRange, LinkedHashSet<Int>>? = ::defaultGetLineNumber,
            reviewVm: ReviewVM<*>?
        ): FileDiscussionsVM<FileLineRange, Int>? = createFileDiscussionsVM(
            ctx,
            client,
            channels,
            meRef,
            persistence,
            filePath,
            null,
            isDiscussionsShown,
            discussions,
            getDiscussionParams,
            getRange,
            reviewVm,
            // discussed lines are all lines covered by the range, in order
            { LinkedHashSet(it.range.toList()) },
            null
        )
    }
}
