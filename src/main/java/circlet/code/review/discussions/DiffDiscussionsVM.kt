/*
 * Builds the discussion view model for a single file diff, for either a commit change or a
 * merge-preview file. Both public entry points turn their input into a DiffContext and a draft
 * persistence, then pass them through private VMCtx.create overloads that end in one core builder.
 * The core builder converts between diff line numbers and code discussion anchors in both
 * directions and hands those conversions to createFileDiscussionsVM. It adds code-suggestion
 * parameters only for opened merge requests. Lifetimes and coroutines come from the receiving
 * VMCtx, so everything created here lives only as long as that context.
 */
package circlet.code.review.discussions

import circlet.client.api.FileContentDiff
import circlet.client.api.GitCommitChange
import circlet.client.api.GitFile
import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectKey
import circlet.client.api.TD_MemberProfile
import circlet.client.api.identifier
import circlet.code.FileContentPath
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeReviewState
import circlet.code.api.DiffContext
import circlet.code.api.DiffSide
import circlet.code.api.MergeRequestRecord
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.impl.codeReviewService
import circlet.code.api.normalizeFilePath
import circlet.code.review.MergePreview
import circlet.code.review.ReviewVM
import circlet.m2.ChannelsVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.durableInitializedFluxChannel
import circlet.platform.client.resolve

import libraries.coroutines.extra.async

import runtime.persistence.Persistence
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.VMCtx
import runtime.ui

/**
 * Entry point for a commit change: it only forwards to the private overload that derives the
 * DiffContext from the change. When discussions is null, that path subscribes to the server
 * discussions for this change.
 */
suspend fun createDiffDiscussionsVM(
    ctx : VMCtx,
    client: KCircletClient,
    channels: ChannelsVm,
    meRef: Ref<TD_MemberProfile>,
    persistence: Persistence,
    projectKey: ProjectKey,
    repo: String,
    commitIds: List<String>,
    change: GitCommitChange,
    isDiscussionsShown : Property<Boolean>,
    reviewVm: ReviewVM<*>?,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>? = null,
    diff: FileContentDiff
): FileDiscussionsVM<DiffLineRange, DiffLineNumber>? {

    return ctx.create(
        client, channels, meRef, persistence, projectKey, repo, commitIds, change, isDiscussionsShown,
        reviewVm, discussions, diff
    )
}

/**
 * Entry point for a merge preview: the left side is the target branch and the right side is the
 * source branch, and the caller must supply discussions.
 */
suspend fun createDiffDiscussionsVM(
    ctx: VMCtx,
    client: KCircletClient,
    channels: ChannelsVm,
    meRef: Ref<TD_MemberProfile>,
    persistence: Persistence,
    mergePreview: MergePreview,
    file: GitMergedFile,
    isDiscussionsShown: Property<Boolean>,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    reviewVm: ReviewVM<*>?,
    diff: FileContentDiff
): FileDiscussionsVM<DiffLineRange, DiffLineNumber>? {
    // A null targetId marks a file missing on the target branch, so the left side is Empty.
    // Otherwise oldName is preferred so that a renamed file is anchored at its name on the target
    // branch.
    val side = if (file.targetId != null) {
        DiffSide.NonEmpty(mergePreview.targetBranchRef, file.oldName ?: file.name)
    } else {
        DiffSide.Empty(mergePreview.targetBranchRef)
    }
    // The same rule applies to the source branch: a null sourceId gives an Empty right side under
    // file.name.
    val diffContext = DiffContext(side,
        if (file.sourceId != null) DiffSide.NonEmpty(mergePreview.sourceBranchRef, file.name) else DiffSide.Empty(mergePreview.sourceBranchRef)
    )
    // Drafts are keyed by the merged file and, when a review exists, by its id. This keeps unsent
    // comments apart per review.
    return ctx.create(client, channels, meRef,
        DiffDiscussionDraftPersistence.create(
            ctx.lifetime,
            persistence,
            mergePreview.projectKey,
            mergePreview.repositoryName,
            file,
            reviewVm?.reviewRef?.id
        ),
        mergePreview.projectKey,
        mergePreview.repositoryName,
        diffContext,
        isDiscussionsShown,
        discussions,
        reviewVm,
        diff
    )
}

/**
 * Maps each GitFile of the change to a NonEmpty side at its commit and path. A missing old file
 * leaves left null, but a missing new file becomes Empty at change.revision.
 */
private suspend fun VMCtx.create(
    client: KCircletClient,
    channels: ChannelsVm,
    meRef: Ref<TD_MemberProfile>,
    persistence: Persistence,
    projectKey: ProjectKey,
    repo: String,
    commitIds: List<String>,
    change: GitCommitChange,
    isDiscussionsShown: Property<Boolean>,
    reviewVm: ReviewVM<*>?,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>? = null,
    diff: FileContentDiff
): FileDiscussionsVM<DiffLineRange, DiffLineNumber>? {
    fun toShortInfo(gitFile: GitFile) = DiffSide.NonEmpty(gitFile.commit, gitFile.path)

    val diffContext = DiffContext(
        change.old?.let { toShortInfo(it) },
        change.new?.let { toShortInfo(it) } ?: DiffSide.Empty(change.revision)
    )

    return create(client, channels, meRef, persistence,
        projectKey, repo, commitIds, diffContext, isDiscussionsShown, change, reviewVm, discussions, diff)
}

private suspend fun VMCtx.create(
    client: KCircletClient,
    channels: ChannelsVm,
    meRef: Ref<TD_MemberProfile>,
    persistence: Persistence,
    projectKey: ProjectKey,
    repo: String,
    commitIds: List<String>,
    diffContext: DiffContext,
    isDiscussionsShown: Property<Boolean>,
    change: GitCommitChange,
    reviewVm: ReviewVM<*>?,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>? = null,
    diff: FileContentDiff
): FileDiscussionsVM<DiffLineRange, DiffLineNumber>? {

    // Supplied discussions win. Otherwise a durable flux channel tied to this lifetime fetches the
    // change's discussions and is adapted into an observable map.
    return create(client, channels, meRef,
        DiffDiscussionDraftPersistence.create(lifetime, persistence, projectKey, repo, change, reviewVm?.reviewRef?.id),
        projectKey, repo, diffContext, isDiscussionsShown,
        // Without given discussions, subscribe to the discussions of this change
        discussions ?: toDiscussionObservableMap(
            durableInitializedFluxChannel(lifetime, client) { lt ->
                codeReviewService(client.api).getDiscussionsForChange(
                    lt,
                    projectKey.identifier,
                    repo,
                    commitIds,
                    change
                )
            }, lifetime
        ), reviewVm, diff
    )
}

private suspend fun VMCtx.create(
    client: KCircletClient,
    channels: ChannelsVm,
    meRef: Ref<TD_MemberProfile>,
    persistence: DiscussionDraftPersistence<DiffLineRange, DiffLineNumber>,
    projectKey: ProjectKey,
    repo: String,
    diffContext: DiffContext,
    isDiscussionsShown: Property<Boolean>,
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>,
    reviewVm: ReviewVM<*>?,
    diff: FileContentDiff
): FileDiscussionsVM<DiffLineRange, DiffLineNumber>? {
    // Empty sides become null here, so everything below treats them as absent.
    val leftSide = diffContext.left as? DiffSide.NonEmpty
    val rightSide = diffContext.right as? DiffSide.NonEmpty
    val rangeCalculator = DiffLineRangeCalculator(diff)

    // Example: a rename from a.kt to b.kt gives filePath b.kt and alternativeFilePath a.kt. The
    // same path on both sides gives only one key.
    val (filePath, alternativeFilePath) = if (rightSide != null && leftSide != null && leftSide.path != rightSide.path) {
        rightSide.path to leftSide.path
    } else {
        // Throws IllegalStateException when neither side is NonEmpty.
        val first = checkNotNull(rightSide?.path ?: leftSide?.path) { "Both diff sides are null" }
        first to null
    }
    // The right-side content load is lazy and runs asynchronously on the ui dispatcher within this
    // lifetime. Nothing is fetched unless code suggestions actually read it.
    val right = diffContext.right.path?.let { path ->
        path to lazy {
            lifetime.async(ui, block = DiffDiscussionsVMCreateClosure5x1x1(client, projectKey, repo, diffContext, path))
        }
    }
    // Code suggestions are offered only for open merge requests
    val (rightPath, rightSideContent) = right.takeIf {
        val reviewRef = reviewVm?.reviewRef
        reviewRef?.resolve() is MergeRequestRecord && reviewRef.resolve().state == CodeReviewState.Opened
    } ?: (null to null)
    // The primary draft key uses the new path and the alternative key uses the old one. This lets
    // drafts saved under either name of a renamed file be found.
    val draftPersistenceKey = FileContentPath.create(projectKey, repo, filePath)
    val altDraftPersistenceKey = alternativeFilePath?.let { path -> FileContentPath.create(projectKey, repo, path) }
    // OLD lines belong to the left side and NEW lines to the right side. A line on a side that is
    // absent fails fast with error.
    fun sideOf(type: DiffLineNumber.Side) = when (type) {
        DiffLineNumber.Side.OLD -> leftSide
        DiffLineNumber.Side.NEW -> rightSide
        else -> null
    } ?: error("Got pointer to a line in non-existent side ($type)")

    // Exactly one of line and oldLine is set. Example: DiffLineNumber(12, NEW) gives line=12 and
    // oldLine=null, at the right side's revision and normalized path.
    fun anchorOf(lineNumber: DiffLineNumber): CodeDiscussionAnchor {
        val sideRevision = sideOf(lineNumber.type).revision
        val path = normalizeFilePath(sideOf(lineNumber.type).path)
        return CodeDiscussionAnchor(
            projectKey, repo, sideRevision, path,
            line = lineNumber.number.takeIf { lineNumber.type == DiffLineNumber.Side.NEW },
            oldLine = lineNumber.number.takeIf { lineNumber.type == DiffLineNumber.Side.OLD }
        )
    }

    // This is the inverse of anchorOf. A new-side line takes precedence over oldLine, and an
    // anchor with neither yields null, so the discussion gets no range.
    fun toDiffLineNumber(from: CodeDiscussionAnchor): DiffLineNumber? = when {
        from.line != null -> DiffLineNumber(from.line!!, DiffLineNumber.Side.NEW)
        from.oldLine != null -> DiffLineNumber(from.oldLine!!, DiffLineNumber.Side.OLD)
        else -> null
    }
    // The first lambda turns a selected range into start and end anchors. The second rebuilds a
    // range from stored anchors: a missing or unconvertible end collapses to a one-line range,
    // which is then paired with its rendered lines from rangeCalculator.
    val discussionsVM = createFileDiscussionsVM(client, channels, meRef, persistence,
        draftPersistenceKey, altDraftPersistenceKey, isDiscussionsShown,
        discussions, { range ->
            CodeDiscussionParams(
                anchorOf(range.start),
                anchorOf(range.endInclusive),
                diffContext
            )
        },
        { from, to ->
            toDiffLineNumber(from)?.let { fromLine ->
                DiffLineRange(fromLine, if (to != null) { toDiffLineNumber(to) ?: fromLine } else { fromLine })
            }?.let { r -> r to rangeCalculator.rangeToLines(r) }
        }, reviewVm, rangeCalculator::rangeToLines,
        rightSideContent?.let { content ->
            rightPath?.let { path -> CodeSuggestionVMParamsImpl(content, path, diffContext) }
        }
    )
    return discussionsVM
}
