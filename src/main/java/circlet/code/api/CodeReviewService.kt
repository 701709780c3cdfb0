/*
 * Declares the code-review API for a project: finding and listing reviews, creating commit-set
 * reviews and merge requests, changing their revisions, participants, title and state, tracking
 * which changes were read, posting and resolving code discussions and suggested edits, and merging
 * or rebasing merge requests. Most members are abstract and implemented elsewhere. The few with
 * bodies are HTTP adapters that reshape their arguments and hand off to a core method. For
 * example, short branch names go through toFullBranchName before createMergeRequest, and a Boolean
 * squash flag becomes a GitSquashMode before rebaseMergeRequest. Methods that take a
 * LifetimeSource return an InitializedChannel with two type arguments, such as DiscussionEvent and
 * List<PropagatedCodeDiscussion>, and paged reads take a BatchInfo and return a Batch.
 */
package circlet.code.api

import circlet.client.api.Attachment
import circlet.client.api.GitCommitChange
import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeResult
import circlet.client.api.GitMergeResultHttp
import circlet.client.api.GitMergedFile
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitRebaseResult
import circlet.client.api.GitRebaseResultHttp
import circlet.client.api.GitSquashMode
import circlet.client.api.MergeSelectOptions
import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.RepositoryName
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TargetStatusForLinkedIssue
import circlet.client.api.toFullBranchName
import circlet.client.api.chat.ChatContactRecord
import circlet.common.permissions.CreateCodeReview
import circlet.common.permissions.EditCodeReview
import circlet.common.permissions.VcsWrite
import circlet.common.permissions.ViewCodeReview
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.HttpApiHidden
import circlet.platform.api.annotations.Rest
import circlet.platform.api.annotations.Rights
import kotlin.Pair
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The "projects" value of HttpApi groups every route declared below, and the route templates hold
 * placeholders such as {project} and {reviewId}. Each method carries its own Rights classes and,
 * where exposed, a Rest or Http route.
 */
@HttpApi("projects")
interface CodeReviewService : Api {

    /**
     * The result is a nullable Ref, so callers must handle a review that is not returned. The bare
     * DefaultParameterValues lists no parameters because neither parameter has a default.
     */
    @Rest.Get("{project}/code-reviews/{reviewId}")
    @Rights(ViewCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun findReview(project: ProjectIdentifier, reviewId: ReviewIdentifier): Ref<CodeReviewRecord>?

    @Rights(CreateSuggestedEdit::class)
    suspend fun createDiscussion(
        anchor: CodeDiscussionAnchor,
        endAnchor: CodeDiscussionAnchor? = null,
        text: String,
        attachments: List<Attachment>? = null,
        diffContext: DiffContext? = null,
        pending: Boolean = false,
        reviewId: ReviewIdentifier? = null,
        suggestedEdit: CodeDiscussionSuggestedEditRequest? = null
    ): Ref<CodeDiscussionRecord>

    /**
     * Revision-scoped route kept for older callers. It forwards positionally to
     * createDiscussionHttp and passes null as reviewId, so this wrapper never binds the new
     * discussion to a review.
     */
    @Rest.Create("{project}/repositories/{repository}/revisions/{revision}/code-discussions")
    @HttpApiDoc("")
    @Rights(CreateSuggestedEdit::class)
    @DefaultParameterValues(
        params = [
            DefaultParameterValues.Param(name = "diffContext", defaultValue = "null"),
            DefaultParameterValues.Param(name = "pending", defaultValue = "false")
        ]
    )
    /**
     * Hidden the same way as the other superseded routes here, while still answering through the
     * current method.
     */
    @HttpApiHidden
    suspend fun createDiscussion_DeprecatedHttp(
        text: String,
        diffContext: DiffContext? = null,
        project: ProjectIdentifier,
        @RepositoryName repository: String,
        revision: String,
        filename: String?,
        line: Int?,
        oldLine: Int?,
        pending: Boolean = false,
    ): Ref<CodeDiscussionRecord> = createDiscussionHttp(text, diffContext, project, repository, revision,
        filename, line, oldLine, pending, null)

    /**
     * The code location comes as filename, line and oldLine, and all three are nullable. The
     * params listed in DefaultParameterValues match the Kotlin defaults for diffContext, pending
     * and reviewId, so change both together when a default changes. This method carries the same
     * CreateSuggestedEdit right as the anchor-based createDiscussion.
     */
    @Http.Post("{project}/code-reviews/code-discussions", "Create code discussion")
    @HttpApiDoc("")
    @Rights(CreateSuggestedEdit::class)
    @DefaultParameterValues(
        params = [
            DefaultParameterValues.Param(name = "diffContext", defaultValue = "null"),
            DefaultParameterValues.Param(name = "pending", defaultValue = "false"),
            DefaultParameterValues.Param(name = "reviewId", defaultValue = "null")
        ]
    )
    /**
     * The deprecated wrapper above passes its arguments by position, so reordering or inserting
     * parameters here also means updating that call.
     */
    suspend fun createDiscussionHttp(
        text: String,
        diffContext: DiffContext? = null,
        project: ProjectIdentifier,
        @RepositoryName repository: String,
        revision: String,
        filename: String?,
        line: Int?,
        oldLine: Int?,
        pending: Boolean = false,
        reviewId: ReviewIdentifier? = null,
    ): Ref<CodeDiscussionRecord>

    /**
     * Discussions for one file of a merge preview, looked up by source and target refs before any
     * merge request is needed. The channel is bound to the supplied lifetime.
     */
    suspend fun getDiscussionsForMergePreviewFile(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        file: GitMergedFile,
        sourceBranchRef: String,
        targetBranchRef: String
    ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>>

    /**
     * Per-file discussion counters for a merge preview. Only the source ref is taken, and the
     * channel uses List<FileWithCount> for both of its type arguments.
     */
    suspend fun getDiscussionCountersForMergePreview(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        sourceBranchRef: String
    ): InitializedChannel<List<FileWithCount>, List<FileWithCount>>

    /**
     * Discussions for a single GitCommitChange, seen across the given list of revisions.
     */
    suspend fun getDiscussionsForChange(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>,
        change: GitCommitChange
    ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>>

    /**
     * Discussions anchored in one file at a single revision, addressed by its path.
     */
    suspend fun getDiscussionsInFile(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revision: String,
        filePath: String
    ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>>

    /**
     * Per-file discussion counters over a set of revisions, with the same channel shape as the
     * merge-preview counters.
     */
    suspend fun getDiscussionCounters(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>
    ): InitializedChannel<List<FileWithCount>, List<FileWithCount>>

    /**
     * Returns every discussion of the review as one list, with no BatchInfo paging.
     */
    suspend fun getDiscussionsInReview(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<CodeDiscussionRecord>>

    /**
     * The title may be null. authorProfileIds defaults to null both in Kotlin and in
     * DefaultParameterValues, and the two must stay aligned.
     */
    @Rights(CreateCodeReview::class)
    @Http.Post("{project}/code-reviews/commit-set-review", "Create review based on commit set")
    @DefaultParameterValues(params = [DefaultParameterValues.Param(name = "authorProfileIds", defaultValue = "null")])
    suspend fun createCommitSetReview(
        project: ProjectIdentifier,
        @RepositoryName repository: String,
        revisions: List<String>,
        title: String?,
        authorProfileIds: List<String>? = null
    ): Ref<CommitSetReviewRecord>

    /**
     * Old route that forwards every argument unchanged to createCommitSetReview, so both routes
     * behave identically.
     */
    @Rights(CreateCodeReview::class)
    @Rest.Create("{project}/repositories/{repository}/commit-set-reviews")
    @HttpApiDoc("")
    @HttpApiHidden
    @DefaultParameterValues(params = [DefaultParameterValues.Param(name = "authorProfileIds", defaultValue = "null")])
    suspend fun createCommitSetReview_DeprecatedHttp(
        project: ProjectIdentifier,
        @RepositoryName repository: String,
        revisions: List<String>,
        title: String?,
        authorProfileIds: List<String>? = null
    ): Ref<CommitSetReviewRecord> = createCommitSetReview(project, repository, revisions, title, authorProfileIds)

    /**
     * Takes short branch names and expands both with toFullBranchName, because createMergeRequest
     * expects full branch names as its own comment states. linkToIssueNumber is passed as null, so
     * no issue number reaches the core call from this route.
     */
    @Rest.Create("{project}/repositories/{repository}/merge-requests")
    @Rights(CreateCodeReview::class)
    @HttpApiDoc("")
    @HttpApiHidden
    @DefaultParameterValues(params = [DefaultParameterValues.Param(name = "reviewers", defaultValue = "null")])
    @Deprecated("Use createMergeRequestV2, since 2020-12-16")
    suspend fun createMergeRequestOld(
        project: ProjectIdentifier,
        @RepositoryName repository: String,
        sourceBranch: String,
        targetBranch: String,
        title: String,
        reviewers: List<ReviewerParam>? = null
    ): Ref<MergeRequestRecord> = createMergeRequest(
        project,
        repository,
        sourceBranch.toFullBranchName(),
        targetBranch.toFullBranchName(),
        title,
        reviewers,
        null
    )

    /**
     * Its body is identical to createMergeRequestOld, so a change to how one of them builds the
     * createMergeRequest call should be mirrored in the other.
     */
    @Http.Post("{project}/code-reviews/merge-requests", "Create merge request")
    @Rights(CreateCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues(params = [DefaultParameterValues.Param(name = "reviewers", defaultValue = "null")])
    suspend fun createMergeRequestHttp(
        project: ProjectIdentifier,
        @RepositoryName repository: String,
        sourceBranch: String,
        targetBranch: String,
        title: String,
        reviewers: List<ReviewerParam>? = null
    ): Ref<MergeRequestRecord> = createMergeRequest(
        project,
        repository,
        sourceBranch.toFullBranchName(),
        targetBranch.toFullBranchName(),
        title,
        reviewers,
        null
    )

    /*
       @param sourceBranchHead - full branch name
       @param targetBranchHead - full branch name
    */
    @Rights(CreateCodeReview::class)
    suspend fun createMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String,
        title: String,
        reviewers: List<ReviewerParam>? = null,
        linkToIssueNumber: Int? = null
    ): Ref<MergeRequestRecord>

    /**
     * Looks up open merge requests for several source heads at once. Leaving targetBranchHead null
     * drops the target from the query arguments.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getOpenMergeRequests(
        project: ProjectIdentifier,
        repositoryName: String,
        sourceBranchHeads: List<String>,
        targetBranchHead: String? = null
    ): List<Ref<MergeRequestRecord>>

    /**
     * Lists the external quality-gate statuses that can apply to the named repository.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getPossibleQualityGateExternalStatuses(project: ProjectIdentifier, repositoryName: String): List<QualityGateExternalStatus>

    /**
     * Despite the name, returns MergeRequestFiles, which is the same type that
     * getMergeRequestFiles wraps in its channel state.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getMergeRequestStatus(project: ProjectIdentifier, reviewId: ReviewIdentifier): MergeRequestFiles

    /**
     * The channel's state is a nullable DiscussionChannelInitialState<MergeRequestFiles>, so
     * subscribers must handle a null state. Later items arrive as DiscussionEvent.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getMergeRequestFiles(
        lifetime: LifetimeSource,
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): InitializedChannel<DiscussionEvent, DiscussionChannelInitialState<MergeRequestFiles>?>

    /**
     * HTTP counterpart of getMergeRequestFiles. It takes no lifetime and returns one Batch of
     * GitMergedFile rather than a live channel.
     */
    @Rights(ViewCodeReview::class)
    @Http.Get("{project}/code-reviews/{reviewId}/merge-files", "Get the Merge Request files")
    @DefaultParameterValues
    suspend fun getMergeRequestFiles_Http(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): Batch<GitMergedFile>

    /**
     * Live code discussions for a merge request, paged by batchInfo and scoped by the explicit
     * source and target refs.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getMergeRequestCodeDiscussionsLive(
        lifetime: LifetimeSource,
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        sourceBranchRef: String,
        targetBranchRef: String
    ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>>

    /**
     * Reads the gate from a single branch head. getQualityGateV2 takes both heads instead.
     */
    @Deprecated("Since 2021-05-25, WILL BE REMOVED")
    @Rights(ViewCodeReview::class)
    suspend fun getQualityGate(
        project: ProjectIdentifier,
        repositoryName: String,
        branchHead: String
    ): MergeRequestQualityGateSettings

    /**
     * sourceBranchHead is nullable, so the settings can be requested from the target head alone.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getQualityGateV2(
        project: ProjectIdentifier,
        repositoryName: String,
        sourceBranchHead: String?,
        targetBranchHead: String
    ): MergeRequestQualityGateSettings

    /**
     * Permission for quality-gate actions, evaluated against one branch head.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getQualityGatePermissionForHead(
        project: ProjectIdentifier,
        repositoryName: String,
        branchHead: String
    ): QualityGatePermission

    /**
     * Reads the protected-branch settings for one branch of the repository.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getProtectedBranchSettings(
        project: ProjectIdentifier,
        repositoryName: String,
        branch: String
    ): ProtectedBranchSettings

    /**
     * Returns whether automatic squash is possible for the merge request.
     */
    @Rights(ViewCodeReview::class)
    suspend fun canAutoSquashMergeRequest(project: ProjectIdentifier, mergeRequestId: ReviewIdentifier): Boolean

    /**
     * squash defaults to GitSquashMode.NONE, squashedCommitMessage to null and
     * targetStatusesForLinkedIssues to an empty list. mergeMergeRequestHttp exposes none of these
     * three, so HTTP merges go through with these defaults.
     */
    @Rights(ViewCodeReview::class, VcsWrite::class) // User can merge only with VcsWrite
    suspend fun mergeMergeRequest(
        project: ProjectIdentifier,
        mergeRequestId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        mergeMode: GitMergeMode,
        squash: GitSquashMode = GitSquashMode.NONE,
        squashedCommitMessage: String? = null,
        targetStatusesForLinkedIssues: List<TargetStatusForLinkedIssue> = emptyList()
    ): GitMergeResult

    /**
     * Unlike mergeMergeRequest, squash and squashedCommitMessage have no defaults, so every caller
     * must choose them. rebaseMergeRequestHttp supplies them from its Boolean flag.
     */
    @Rights(ViewCodeReview::class, VcsWrite::class) // User can rebase only with VcsWrite
    suspend fun rebaseMergeRequest(
        project: ProjectIdentifier,
        mergeRequestId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        rebaseMode: GitRebaseMode,
        squash: GitSquashMode,
        squashedCommitMessage: String?,
        targetStatusesForLinkedIssues: List<TargetStatusForLinkedIssue> = emptyList()
    ): GitRebaseResult

    /**
     * Abstract HTTP merge that returns GitMergeResultHttp. Compare the rebase route below, which
     * is implemented here on top of the core method.
     */
    @Http.Put("{project}/code-reviews/{reviewId}/merge", "Merge a merge request")
    @Rights(ViewCodeReview::class, VcsWrite::class)
    @DefaultParameterValues
    suspend fun mergeMergeRequestHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        mergeMode: GitMergeMode,
    ): GitMergeResultHttp

    /**
     * Adapts the core rebase for HTTP in three steps. It maps the Boolean squash flag to a
     * GitSquashMode, calls rebaseMergeRequest, and converts an unsuccessful result into a thrown
     * error.
     */
    @Http.Put("{project}/code-reviews/{reviewId}/rebase", "Rebase a merge request")
    @Rights(ViewCodeReview::class, VcsWrite::class)
    @DefaultParameterValues
    suspend fun rebaseMergeRequestHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        rebaseMode: GitRebaseMode,
        squash: Boolean,
        squashedCommitMessage: String?
    ): GitRebaseResultHttp {
        // The when over a Boolean is exhaustive, so HTTP callers can choose only ALL or NONE. For
        // example, squash = true rebases with GitSquashMode.ALL and squashedCommitMessage is
        // passed along as given.
        val squashMode = when (squash) {
            true -> GitSquashMode.ALL
            false -> GitSquashMode.NONE
        }
        // Named arguments guard against the core method's parameter order.
        // targetStatusesForLinkedIssues is omitted, so its emptyList default applies.
        val result = rebaseMergeRequest(
            project = project,
            mergeRequestId = reviewId,
            deleteSourceBranch = deleteSourceBranch,
            rebaseMode = rebaseMode,
            squash = squashMode,
            squashedCommitMessage = squashedCommitMessage,
        )
        // error throws IllegalStateException carrying result.message, so an HTTP caller gets a
        // failed call instead of a result with success set to false.
        if (!result.success) error(result.message)
        // Only resultCommitIds reach the HTTP response, and the message of a successful rebase is
        // dropped.
        return GitRebaseResultHttp(result.resultCommitIds)
    }

    /**
     * Starts a safe merge with the given options and returns a channel of SafeMergeMessage whose
     * initial value may be null.
     */
    @Rights(ViewCodeReview::class, VcsWrite::class)
    suspend fun startSafeMergeRequest(
            lifetime: LifetimeSource,
            project: ProjectIdentifier,
            mergeRequestId: ReviewIdentifier,
            mergeOptions: MergeSelectOptions
    ): InitializedChannel<SafeMergeMessage, SafeMergeMessage?>

    /**
     * Changes the options of a safe merge for the same merge request. It returns nothing, so any
     * progress is seen through the channel.
     */
    @Rights(ViewCodeReview::class, VcsWrite::class)
    suspend fun alterSafeMergeOptions(project: ProjectIdentifier, mergeRequestId: ReviewIdentifier, mergeOptions: MergeSelectOptions)

    /**
     * Stopping also returns a SafeMergeMessage channel tied to the given lifetime, with the same
     * shape as startSafeMergeRequest.
     */
    @Rights(ViewCodeReview::class, VcsWrite::class)
    suspend fun stopSafeMergeRequest(lifetime: LifetimeSource, project: ProjectIdentifier, mergeRequestId: ReviewIdentifier):
            InitializedChannel<SafeMergeMessage, SafeMergeMessage?>

    /**
     * Takes the merge request id as a plain String with no project, and carries no Rights
     * annotation.
     */
    suspend fun suggestMergeRequestSquashMessage(mergeRequestId: String) : String

    /**
     * Adds revisions given as ReviewCommitIn, and the same type is used by the remove and replace
     * methods below.
     */
    @Http.Post("{project}/code-reviews/{reviewId}/revisions", "Add revisions to review")
    @Rights(EditCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun addRevisionsToReview(project: ProjectIdentifier, reviewId: ReviewIdentifier, revisions: List<ReviewCommitIn>)

    /**
     * Core removal. The HTTP route below converts its identifiers into ReviewCommitIn before
     * calling it.
     */
    @Rights(EditCodeReview::class)
    suspend fun removeRevisionsFromReview(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        revisions: List<ReviewCommitIn>
    )

    /**
     * Each pair couples a ReviewCommitIn with a String.
     */
    @Rights(EditCodeReview::class)
    suspend fun replaceRevisionsInReview(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        revisions: List<Pair<ReviewCommitIn, String>>
    )

    /**
     * Maps each RevisionInReviewIdentifier through toRevisionInReview and passes the mapped list
     * to removeRevisionsFromReview. An empty input list is forwarded as an empty list, and the
     * expression body gives this method the result type of that call.
     */
    @Http.Delete("{project}/code-reviews/{reviewId}/revisions", "Remove revisions from review")
    @Rights(EditCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun removeRevisionsFromReviewHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        revisions: List<RevisionInReviewIdentifier>
    ) = removeRevisionsFromReview(project, reviewId, revisions.map { it.toRevisionInReview() })

    /**
     * Returns the detailed info for one review.
     */
    @Http.Get("{project}/code-reviews/{reviewId}/details", "Get review details")
    @Rights(ViewCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun getReviewDetails(project: ProjectIdentifier, reviewId: ReviewIdentifier): CodeReviewDetailedInfo

    /**
     * Returns as ReviewCommitIn the revisions of the review that the caller has not read.
     */
    @Http.Get("{project}/code-reviews/{reviewId}/unread-revisions", "Get unread revisions")
    @Rights(ViewCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun getReviewUnreadRevisions(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<ReviewCommitIn>

    /**
     * Changes limited to the chosen revisions. The review is identified by a String here, and the
     * channel state is a nullable DiscussionChannelInitialState wrapping a Batch<ChangeInReview>.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getReviewChanges(
        lifetime: LifetimeSource,
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        reviewId: String,
        revisions: List<ReviewCommitIn>
    ): InitializedChannel<DiscussionEvent, DiscussionChannelInitialState<Batch<ChangeInReview>>?>

    /**
     * HTTP counterpart of getReviewChanges. It returns a single page of ChangeInReview with no
     * revision filter and no lifetime.
     */
    @Http.Get("{project}/code-reviews/{reviewId}/files", "Get the modified files in code review")
    @Rights(ViewCodeReview::class)
    @DefaultParameterValues
    suspend fun getReviewFiles(batchInfo: BatchInfo, project: ProjectIdentifier, reviewId: ReviewIdentifier): Batch<ChangeInReview>

    /**
     * project is nullable here, and state defaults to Opened but also accepts null.
     * listReviewsHttp passes every argument positionally, so inserting a parameter before
     * participant shifts what that route sends.
     */
    @Rights(ViewCodeReview::class)
    suspend fun listReviews(
        batchInfo: BatchInfo,
        project: ProjectIdentifier?,
        state: CodeReviewStateFilter? = CodeReviewStateFilter.Opened,
        text: String? = null,
        author: ProfileIdentifier? = null,
        from: KotlinXDate? = null,
        to: KotlinXDate? = null,
        sort: ReviewSorting = ReviewSorting.CreatedAtAsc,
        reviewer: ProfileIdentifier? = null,
        type: ReviewType? = null,
        participant: ProfileIdentifier? = null
    ): Batch<CodeReviewWithCount>

    /**
     * Extends listReviews with repository and deployment filters, and returns CodeReviewListItem
     * instead of CodeReviewWithCount.
     */
    @Rights(ViewCodeReview::class)
    suspend fun listReviewsV2(
        batchInfo: BatchInfo,
        project: ProjectIdentifier?,
        state: CodeReviewStateFilter? = CodeReviewStateFilter.Opened,
        text: String? = null,
        author: ProfileIdentifier? = null,
        from: KotlinXDate? = null,
        to: KotlinXDate? = null,
        sort: ReviewSorting = ReviewSorting.CreatedAtAsc,
        reviewer: ProfileIdentifier? = null,
        type: ReviewType? = null,
        repository: String? = null,
        participant: ProfileIdentifier? = null,
        deployment: String? = null
    ): Batch<CodeReviewListItem>

    /**
     * Returns the projects in which the participant has reviews of the given type between from and
     * to.
     */
    @Rights(ViewCodeReview::class)
    suspend fun listReviewsProjectList(
        from: KotlinXDate,
        to: KotlinXDate,
        type: ReviewType,
        participant: ProfileIdentifier
    ): List<Ref<PR_Project>>

    /**
     * The params listed in DefaultParameterValues repeat the Kotlin defaults below, namely Opened,
     * CreatedAtAsc and null for the rest. Keep them aligned with both this signature and
     * listReviews.
     */
    @Rest.Query("{project}/code-reviews")
    @Rights(ViewCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues(
        params = [
            DefaultParameterValues.Param(name = "state", defaultValue = "Opened"),
            DefaultParameterValues.Param(name = "text", defaultValue = "null"),
            DefaultParameterValues.Param(name = "author", defaultValue = "null"),
            DefaultParameterValues.Param(name = "from", defaultValue = "null"),
            DefaultParameterValues.Param(name = "to", defaultValue = "null"),
            DefaultParameterValues.Param(name = "sort", defaultValue = "CreatedAtAsc"),
            DefaultParameterValues.Param(name = "reviewer", defaultValue = "null"),
            DefaultParameterValues.Param(name = "type", defaultValue = "null")
        ]
    )
    /**
     * project is non-null on this route. The body fills the last listReviews parameter,
     * participant, with null, so HTTP callers cannot filter by participant.
     */
    suspend fun listReviewsHttp(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        state: CodeReviewStateFilter? = CodeReviewStateFilter.Opened,
        text: String? = null,
        author: ProfileIdentifier? = null,
        from: KotlinXDate? = null,
        to: KotlinXDate? = null,
        sort: ReviewSorting = ReviewSorting.CreatedAtAsc,
        reviewer: ProfileIdentifier? = null,
        type: ReviewType? = null
    ): Batch<CodeReviewWithCount> = listReviews(batchInfo, project, state, text, author, from, to, sort, reviewer, type, null)

    /**
     * Live counts per quick filter. Both project and filters are optional, and the channel carries
     * pairs of filter and count.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getReviewCountsLive(
        lifetime: LifetimeSource,
        project: ProjectIdentifier? = null,
        filters: List<ReviewListQuickFilter>? = null
    ): InitializedChannel<List<Pair<ReviewListQuickFilter, Int>>, List<Pair<ReviewListQuickFilter, Int>>>

    /**
     * Like getReviewCountsLive, but it yields ReviewListQuickFilterStats and requires an explicit
     * filter list.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getReviewStatsLive(
        lifetime: LifetimeSource,
        project: ProjectIdentifier?,
        filters: List<ReviewListQuickFilter>
    ): InitializedChannel<List<ReviewListQuickFilterStats>, List<ReviewListQuickFilterStats>>

    /**
     * Returns whether the project has any reviews.
     */
    @Rights(ViewCodeReview::class)
    suspend fun hasReviewsInProject(project: ProjectIdentifier): Boolean

    /**
     * Returns the same filter-and-count pairs as the live method, but for a single project and
     * only once.
     */
    @Rights(ViewCodeReview::class)
    @Deprecated("Use getReviewCountsLive", level = DeprecationLevel.WARNING)
    suspend fun getReviewCounts(project: ProjectIdentifier): List<Pair<ReviewListQuickFilter, Int>>

    /**
     * Same pair shape as getReviewCounts, with no project argument.
     */
    @Deprecated("Use getReviewCountsLive", level = DeprecationLevel.WARNING)
    @Rights(ViewCodeReview::class)
    suspend fun getAllReviewCounts(): List<Pair<ReviewListQuickFilter, Int>>

    /**
     * Returns a single Int, and both date bounds default to null.
     */
    suspend fun getMyReviewCounts(from: KotlinXDate? = null, to: KotlinXDate? = null): Int

    /**
     * Sets the state through its own route, while editReview can also change state through its
     * state option.
     */
    @Http.Patch("{project}/code-reviews/{reviewId}/state", "Edit review state")
    @Rights(EditCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun editReviewState(project: ProjectIdentifier, reviewId: ReviewIdentifier, state: CodeReviewState)

    /**
     * HTTP route that changes only the title, by going through editReview.
     */
    @Http.Patch("{project}/code-reviews/{reviewId}/title", "Edit review title")
    @Rights(EditCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun editReviewTitle(project: ProjectIdentifier, reviewId: ReviewIdentifier, title: String) {
        // Only title is wrapped with KOption.value, and every other field keeps its KOption.none()
        // default.
        editReview(project, reviewId, KOption.value(title))
    }

    /**
     * Every editable field is a KOption defaulting to KOption.none(), so a caller supplies any
     * subset, for example only reviewers.
     */
    @Rights(EditCodeReview::class)
    suspend fun editReview(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        title: KOption<String> = KOption.none(),
        reviewers: KOption<List<ReviewerParam>> = KOption.none(),
        authors: KOption<List<ReviewAuthorParam>> = KOption.none(),
        targetHead: KOption<String> = KOption.none(),
        state: KOption<CodeReviewState> = KOption.none()
    )

    /**
     * Reading states are looked up by a String review id alone, with no project argument.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getReviewChangeReadingStates(reviewId: String): List<ReviewChangeReadingState>

    /**
     * isRead defaults to true and markedManually to false, so a bare call marks the file as read.
     * blobId is nullable, and isDeleted is given separately.
     */
    @Rights(ViewCodeReview::class)
    suspend fun updateReviewChangeReadingState(
        project: ProjectIdentifier,
        reviewId: String,
        repository: String,
        filePath: String,
        blobId: String?,
        isDeleted: Boolean,
        isRead: Boolean = true,
        markedManually: Boolean = false
    )

    /**
     * Switches whether a code discussion can be resolved. resolveCodeDiscussion below sets the
     * resolved value itself.
     */
    suspend fun toggleCodeDiscussionResolvability(
        discussionId: String,
        resolvable: Boolean
    )

    /**
     * Resolves or reopens a discussion by its id, according to value.
     */
    suspend fun resolveCodeDiscussion(discussionId: String, value: Boolean)

    /**
     * Suggested reviewers for an existing review, returned as member profile refs.
     */
    @Http.Get("{project}/code-reviews/{reviewId}/suggested-reviewers", "Get suggested reviewers")
    @Rights(ViewCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun getSuggestedReviewers(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<TD_MemberProfile>>

    /**
     * Suggested reviewers for a merge request that is described only by its repository and branch
     * heads.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getSuggestedReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String
    ): SuggestedReviewers

    /**
     * Searches possible reviewers of an existing review by term, one batch at a time.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getPossibleReviewers(reviewId: String, term: String, batchInfo: BatchInfo): Batch<Ref<TD_MemberProfile>>

    /**
     * Returns the profiles that committed to the review.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getReviewCommitters(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<TD_MemberProfile>>

    /**
     * Older form that expands targetBranch with toFullBranchName and passes null for both
     * sourceBranchHead and mergeRequestId to the V2 method.
     */
    @Deprecated("Deprecated since 2021-02-02. Use V2, kept for backward compatibility with IDEA plugin")
    @Rights(ViewCodeReview::class)
    suspend fun getPossibleReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        targetBranch: String,
        batchInfo: BatchInfo,
        term: String
    ): Batch<PossibleReviewer> = getPossibleReviewersForMergeRequestV2(project, repository, targetBranch.toFullBranchName(), batchInfo, term, null, null)

    /**
     * targetBranchHead is expected as a full name. sourceBranchHead and mergeRequestId are
     * optional and default to null.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getPossibleReviewersForMergeRequestV2(
        project: ProjectIdentifier,
        repository: String,
        targetBranchHead: String,
        batchInfo: BatchInfo,
        term: String,
        sourceBranchHead: String? = null,
        mergeRequestId: ReviewIdentifier? = null
    ): Batch<PossibleReviewer>

    /**
     * Returns a counter for each approval rule given.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getApprovalRuleCounters(project: ProjectIdentifier, rules: List<ApprovalRule>): List<ApprovalRuleCounter>

    /**
     * Searches, by term and in batches, the members who can approve under the given rule.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getQualityGateReviewers(
        project: ProjectIdentifier,
        approvedBy: ApprovalRule,
        term: String,
        batchInfo: BatchInfo
    ): Batch<Ref<TD_MemberProfile>>

    /**
     * For each user given, reports which of the listed approval rules they match in the
     * repository.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getMatchingApprovalRules(
        project: ProjectIdentifier,
        repositoryName: String,
        rules: List<ApprovalRule>,
        users: List<ProfileIdentifier>
    ) : List<ReviewParticipantMatchingApprovalRules>

    /**
     * Adds one user in one role. addReviewParticipants below takes reviewers and authors in bulk.
     */
    @Http.Post("{project}/code-reviews/{reviewId}/participants/{user}", "Add review participant")
    @Rights(EditCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun addReviewParticipant(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier,
        role: CodeReviewParticipantRole
    )

    /**
     * Adds reviewers and authors in one call, as lists of ReviewerParam and ReviewAuthorParam.
     */
    @Rights(EditCodeReview::class)
    suspend fun addReviewParticipants(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        reviewers: List<ReviewerParam>,
        authors: List<ReviewAuthorParam>
    )

    /**
     * user is nullable, so the slot can be changed without naming a profile.
     */
    @Rights(EditCodeReview::class)
    suspend fun alterReviewerSlot(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier?,
        slot: CodeReviewParticipantSlotBase
    )

    /**
     * Removes the user only in the role given, which mirrors addReviewParticipant.
     */
    @Http.Delete("{project}/code-reviews/{reviewId}/participants/{user}", "Remove review participant")
    @Rights(EditCodeReview::class)
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun removeReviewParticipant(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier,
        role: CodeReviewParticipantRole
    )

    /**
     * Accepts the review's changes. It is addressed by a String review id, like the other
     * review-turn actions below.
     */
    @Rights(ViewCodeReview::class)
    suspend fun acceptChanges(reviewId: String)

    /**
     * Marks the review as waiting for a reply from the author.
     */
    @Rights(ViewCodeReview::class)
    suspend fun waitAuthorReply(reviewId: String)

    /**
     * Resumes the review.
     */
    @Rights(ViewCodeReview::class)
    suspend fun resumeReview(reviewId: String)

    /**
     * Superseded by waitAuthorReply, as its Deprecated message states.
     */
    @Rights(ViewCodeReview::class)
    @Deprecated("Use waitAuthorReply instead")
    suspend fun rejectChanges(reviewId: String)

    /**
     * submitPendingMessages defaults to true, so switching turns also sends pending messages
     * unless the caller passes false.
     */
    @Rights(ViewCodeReview::class)
    suspend fun changeAuthorState(reviewId: String, theirTurn: Boolean, submitPendingMessages: Boolean = true)

    /**
     * Sends pending messages without changing the author's turn.
     */
    suspend fun submitPendingMessages(reviewId: String)

    /**
     * Its route has no {project} placeholder, so it lists the caller's participations across
     * projects in the given role.
     */
    @Rest.Query(path = "my-participations")
    @HttpApiHidden
    @HttpApiDoc("")
    @DefaultParameterValues
    suspend fun listMyReviewParticipations(
        myRole: CodeReviewParticipantRole,
        batchInfo: BatchInfo
    ): Batch<Ref<MeCodeReviewParticipantRecord>>

    /**
     * Read side of the caller's code-review settings, which alterPrincipalSettings writes.
     */
    suspend fun getPrincipalSettings(): PrincipalCodeReviewSettings

    /**
     * Replaces the settings with the whole object given.
     */
    suspend fun alterPrincipalSettings(settings: PrincipalCodeReviewSettings)

    /**
     * Returns the review's unread discussions as chat contact refs.
     */
    @Rights(ViewCodeReview::class)
    suspend fun getUnreadReviewDiscussions(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<ChatContactRecord>>

    /**
     * Creates a discussion that is not bound to code, from an existing channel item id.
     */
    suspend fun createReviewUnboundDiscussion(
        projectIdentifier: ProjectIdentifier,
        reviewIdentifier: ReviewIdentifier,
        channelItemId: String
    ): Ref<CodeReviewUnboundDiscussionRecord>

    /**
     * resolved is a nullable Boolean, so a caller may pass no explicit value.
     */
    suspend fun toggleReviewUnboundDiscussionResolution(
        projectIdentifier: ProjectIdentifier,
        reviewIdentifier: ReviewIdentifier,
        discussionId: String,
        resolved: Boolean?
    )

    /**
     * Checks the code owners in one branch of the repository and returns the validation result.
     */
    suspend fun validateCodeOwnersInBranch(project: ProjectIdentifier, repositoryName: String, branch: String): CodeOwnersValidateResult

    /**
     * Watches the given branch heads for merge requests being created. The channel yields single
     * refs after an initial list.
     */
    suspend fun subscribeMergeRequestCreated(lifetime: LifetimeSource, project: ProjectIdentifier, repositoryName: String, branchHeads: List<String>): InitializedChannel<Ref<MergeRequestRecord>, List<Ref<MergeRequestRecord>>>

    /**
     * Returns a single status id, whereas the multi-issue method below returns one
     * TargetStatusForLinkedIssue entry per call.
     */
    @Deprecated("Not used since Oct 2021")
    suspend fun getAutoUpdateTargetIssueStatusId(project: ProjectIdentifier): String

    /**
     * Computes target statuses for the listed issues of one merge request, returned as
     * TargetStatusForLinkedIssue, the same type that mergeMergeRequest accepts.
     */
    suspend fun getAutoUpdateTargetIssueStatusIds(
        project: ProjectIdentifier,
        mergeRequestId: String,
        issueIds: List<String>
    ): List<TargetStatusForLinkedIssue>

    /**
     * Edits a suggested edit. snippetContent is a KOption, so the snippet is passed only when
     * present, while text and attachments are always passed.
     */
    suspend fun alterSuggestedEdit(
        project: ProjectIdentifier,
        discussionId: String,
        text: String,
        attachments: List<Attachment>,
        snippetContent: KOption<String>
    )

    /**
     * Accepts the suggested edit with the commit message given, under the ModerateSuggestedEdit
     * right shared by reject and reopen.
     */
    @Rights(ModerateSuggestedEdit::class)
    suspend fun acceptSuggestedEdit(project: ProjectIdentifier, discussionId: String, commitMessage: String)

    /**
     * Rejects the suggested edit under the same ModerateSuggestedEdit right.
     */
    @Rights(ModerateSuggestedEdit::class)
    suspend fun rejectSuggestedEdit(project: ProjectIdentifier, discussionId: String)

    /**
     * Reopens the suggested edit, paired with reject under ModerateSuggestedEdit.
     */
    @Rights(ModerateSuggestedEdit::class)
    suspend fun reopenSuggestedEdit(project: ProjectIdentifier, discussionId: String)
}
