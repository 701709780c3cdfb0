/*
 * Builds the view models that show and create code review discussions on a file's lines.
 * createFileDiscussionsVM first derives per-line discussion models from a shared map of propagated
 * discussions. It then wraps them in FileDiscussionsVMImpl, restores any persisted draft comments,
 * and hands the live draft set back to persistence. The companion create specializes this for
 * plain line-number ranges. Helpers derive a discussion's display state, count channel messages
 * including the current user's pending ones, toggle a draft's code suggestion, and build anchors
 * for new discussions.
 */
package circlet.code.review.discussions

import circlet.client.api.M2ChannelRecord
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.code.FileContentPath
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeDiscussionSuggestedEditState
import circlet.code.api.DiffContext
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.normalizeFilePath
import circlet.code.review.ReviewVM
import circlet.m2.ChannelsVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.principals.isUser
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.nested
import libraries.klogging.KLoggers
import runtime.reactive.MutableProperty
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.RefComparableMap
import runtime.reactive.VMCtx

interface FileDiscussionsVM<TRange : LineRangeBase<TLine>, TLine : Any> : FileLinesDiscussions<TRange, TLine> {
    /**
     * Line discussion models keyed by a String.
     */
    val discussions: Property<RefComparableMap<String, FileLineDiscussionVM<TRange, TLine>>>
    val drafts: Property<Set<FileDiscussionDraftVM<TRange, TLine>>>
    val discussedLines: Property<Set<TLine>>

    fun createDraft(range: TRange, showSelectionOnly: Boolean = false): FileDiscussionDraftVM<TRange, TLine>
    fun removeDraft(draft: FileDiscussionDraftVM<TRange, TLine>)

    companion object {
        // Specializes the generic factory for FileLineRange/Int by passing no alternative file
        // path and no suggestion parameters. By default, anchors map to line ranges through
        // defaultGetLineNumber, and new discussions are anchored at the given revision.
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
        ): FileDiscussionsVM<FileLineRange, Int>? = ctx.createFileDiscussionsVM(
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

internal val log = KLoggers.logger("FileDiscussionsVM.kt")

val CodeDiscussionRecord.discussionState: DiscussionState
    get() = when {
        // Suggested-edit checks come first, so a discussion with a suggestion is never reported as
        // resolved or unresolved. A suggestion whose status is null counts as still open.
        suggestedEdit?.let { it.status == null } == true -> DiscussionState.OPEN_SUGGESTION
        suggestedEdit?.let { it.status == CodeDiscussionSuggestedEditState.Accepted } == true -> DiscussionState.SUGGESTION_ACCEPTED
        suggestedEdit?.let { it.status == CodeDiscussionSuggestedEditState.Rejected } == true -> DiscussionState.SUGGESTION_REJECTED
        // Only an explicit false counts as not resolvable; a null value falls through to the
        // resolved check.
        resolvable == false -> DiscussionState.NOT_RESOLVABLE
        resolved -> DiscussionState.RESOLVED
        else -> DiscussionState.UNRESOLVED
    }

fun M2ChannelRecord.getMessagesCount(meRef: Ref<TD_MemberProfile>): Int {
    // Sums every participant's count and adds pending messages only for the current user. For
    // example, me with 3 plus 2 pending and another participant with 4 gives 9. An empty
    // participant list gives 0; only a null list falls back to totalMessages.
    return participants?.map {
        if (isUser(it.principal, meRef.id))
            it.messageCount + (it.pendingMessageCount ?: 0)
        else
            it.messageCount
    }?.sum() ?: totalMessages
}

internal fun defaultGetLineNumber(
    from: CodeDiscussionAnchor,
    toInclusive: CodeDiscussionAnchor?
): Pair<FileLineRange, java.util.LinkedHashSet<Int>>? {
    // An anchor without a line cannot be placed, so the discussion gets no range.
    val startLine = from.line ?: return null
    val endLine = toInclusive?.line ?: startLine
    val range = startLine..endLine
    return FileLineRange(range) to LinkedHashSet(range.toList())
}

suspend fun <TRange : LineRangeBase<TLine>, TLine : Any> VMCtx.createFileDiscussionsVM(
    client: KCircletClient,
    channels: ChannelsVm,
    meRef: Ref<TD_MemberProfile>,
    persistence: DiscussionDraftPersistence<TRange, TLine>?,
    filePath: FileContentPath,
    alternativeFilePath: FileContentPath? = null,
    isDiscussionsShown: Property<Boolean>,
    discussionMap: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    getDiscussionParams: (TRange) -> CodeDiscussionParams,
    getRange: (CodeDiscussionAnchor, CodeDiscussionAnchor?) -> Pair<TRange, LinkedHashSet<TLine>>?,
    reviewVm: ReviewVM<*>?,
    rangeToLines: (TRange) -> LinkedHashSet<TLine>,
    suggestion: CodeSuggestionVMParams<TLine>?
): FileDiscussionsVM<TRange, TLine> {
    val lineDiscussionsVMs =
        createLinesDiscussions(
            client,
            channels,
            filePath,
            alternativeFilePath,
            discussionMap,
            reviewVm,
            isDiscussionsShown,
            getRange
        )

    val vm =
        FileDiscussionsVMImpl(
            this,
            client,
            meRef,
            channels,
            lineDiscussionsVMs,
            isDiscussionsShown,
            rangeToLines,
            getDiscussionParams,
            reviewVm,
            suggestion
        )
    // Drafts are restored only after the VM exists, because createDraft lives on it. If load
    // returns null, nothing is restored.
    if (persistence != null) {
        // restore draft comments
        val restoredDrafts = persistence.load()
        restoredDrafts?.forEach { (range, text) ->
            vm.createDraft(range).text.value = text
        }

        // dump receives the live drafts property only after the restored drafts have been added to
        // it.
        persistence.dump(vm.drafts)
    }

    return vm
}

fun <TLine, TRange : LineRangeBase<TLine>> FileDiscussionDraftVM<TRange, TLine>.doToggleSuggestion(
    lifetime: Lifetime,
    suggestionParams: CodeSuggestionVMParams<TLine>?,
    suggestion: MutableProperty<CodeSuggestionVM?>,
    enabled: Boolean
) {
    // Without suggestion parameters the toggle does nothing in either direction.
    val suggestionHint = suggestionParams ?: return
    if (enabled) {
        // Enabling twice keeps the existing suggestion rather than replacing it.
        if (suggestion.value == null) {
            suggestion.value = CodeSuggestionVMImpl(
                lifetime.nested(),
                suggestionHint,
                lineNumbers
            )
        }
    } else {
        // The suggestion runs in a lifetime nested under the given one, so it is terminated here
        // before the reference is dropped.
        suggestion.value?.lifetime?.terminate()
        suggestion.value = null
    }
}

fun getDefaultDiscussionParams(
    project: ProjectKey,
    repo: String,
    filePath: String,
    revision: String,
    range: IntRange,
    diffContext: DiffContext?
): CodeDiscussionParams {
    // The main anchor takes the range's first line and the expanded anchor its last line; for a
    // single-line range both point at the same line.
    val anchor = CodeDiscussionAnchor(project, repo, revision, normalizeFilePath(filePath), range.first, null)
    val anchorExpanded = CodeDiscussionAnchor(project, repo, revision, normalizeFilePath(filePath), range.last, null)
    return CodeDiscussionParams(anchor, anchorExpanded, diffContext)
}

fun getDefaultDiscussionParamsGetter(
    project: ProjectKey,
    repo: String,
    revision: String,
    filePath: String,
    diffContext: DiffContext? = null
): (FileLineRange) -> CodeDiscussionParams {
    // The closure captures every argument. Note that the parameter order here (revision, then
    // filePath) differs from getDefaultDiscussionParams (filePath, then revision), and the call
    // swaps them accordingly.
    return { lineNumber ->
        getDefaultDiscussionParams(project, repo, filePath, revision, lineNumber.range, diffContext)
    }
}

fun getDefaultDiscussionParamsGetter(
    path: FileContentPath,
    revision: String,
    diffContext: DiffContext? = null
): (FileLineRange) -> CodeDiscussionParams {
    // Splits the path into project key, repo and file path for the overload above.
    return getDefaultDiscussionParamsGetter(path.projectKey, path.repo, revision, path.filePath, diffContext)
}
