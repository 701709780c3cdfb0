/*
 * Declares the repository calls as suspend functions, most of them addressed by a ProjectKey and a
 * repository name. The two listCommits calls take a ProjectIdentifier instead, while
 * getInlineDiffForStrings and highlightCodeSnippet take no project at all. Most calls that take a
 * BatchInfo return a Batch, but mergeBranchPreview and textSearch return their own result types.
 * The three calls that take a LifetimeSource return an InitializedChannel or a Flow instead of a
 * value.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KDateTime
import kotlinx.coroutines.flow.Flow
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Browsing the code of a project's repositories: branches, commits, files, diffs and search.
 */
interface CodeViewService : Api {
    suspend fun createBranch(project: ProjectKey, repository: String, branch: String, commit: String)

    suspend fun deleteBranch(project: ProjectKey, repository: String, branch: String)

    suspend fun deleteMergedBranches(project: ProjectKey, repository: String)

    /**
     * Takes both a baseCommit and a targetBranch, along with a list of GitCommitFileRequest
     * values, and reports the outcome as a GitCommitResult.
     */
    suspend fun editFiles(project: ProjectKey, repository: String, baseCommit: String, targetBranch: String, commitMessage: String, files: List<GitCommitFileRequest>): GitCommitResult

    /**
     * Here commit is nullable, unlike in getFileAnnotation and getFileContent, which require one.
     */
    suspend fun fileHistory(project: ProjectKey, repository: String, commit: String?, path: String): List<GitCommitInfoWithChange>

    suspend fun filesExist(project: ProjectKey, repository: String, commit: String, paths: List<String>): List<String>

    /**
     * Takes the same query and kind filters as getBranchesCount, so one set of arguments can both
     * page and count a listing.
     */
    suspend fun getBranches(batchInfo: BatchInfo, project: ProjectKey, repository: String, query: String?, kind: BranchType?): Batch<BranchDetails>

    suspend fun getBranchesCount(project: ProjectKey, repository: String, query: String?, kind: BranchType?): Int

    suspend fun getCommitBranches(project: ProjectKey, repository: String, commit: String): List<BranchInfo>

    suspend fun getCommitChanges(batchInfo: BatchInfo, project: ProjectKey, repository: String, commits: List<String>): Batch<GitCommitChange>

    suspend fun getCommits(project: ProjectKey, repository: String, commits: List<String>): List<GitCommitInfo>

    suspend fun getCommitters(project: ProjectKey, repository: String, query: String?): List<GitCommitterProfile>

    /**
     * Returns a nullable BranchDetails, while getDefaultHead returns a non-null BranchInfo.
     */
    suspend fun getDefaultBranch(project: ProjectKey, repository: String): BranchDetails?

    suspend fun getDefaultHead(project: ProjectKey, repository: String): BranchInfo

    suspend fun getFileAnnotation(project: ProjectKey, repository: String, commit: String, path: String): Annotation

    suspend fun getFileContent(project: ProjectKey, repository: String, commit: String, path: String): FileContent

    suspend fun getFileContentRaw(project: ProjectKey, repository: String, commit: String, path: String): RawFileContent

    suspend fun getFileMeta(project: ProjectKey, repository: String, path: String): FileMeta

    /**
     * Pages by BatchInfo and filters by a prefix list and a string. getHeads instead pages by skip
     * and limit and takes GitBranchFilter values.
     */
    suspend fun getFilteredHeads(project: ProjectKey, repository: String, prefix: List<String>, filter: String, batchInfo: BatchInfo): Batch<BranchInfo>

    suspend fun getHeads(project: ProjectKey, repository: String, filters: List<GitBranchFilter>, skip: Int, limit: Int): List<GitBranchList>

    /**
     * Takes the GitCommitChange itself, with a nullable selectedRevision. getSideBySideDiff takes
     * the same arguments.
     */
    suspend fun getInlineDiff(project: ProjectKey, repository: String, change: GitCommitChange, ignoreWhitespaces: Boolean, selectedRevision: List<String>?): InlineDiff

    /**
     * Needs no project or repository. It works on the strings in each StringsDiffRequest and
     * returns a list of InlineDiff.
     */
    suspend fun getInlineDiffForStrings(requests: Collection<StringsDiffRequest>, ignoreWhitespaces: Boolean): List<InlineDiff>

    /**
     * Returns a nullable InlineDiff, unlike getInlineDiff. getMergeSideBySideDiff is its
     * side-by-side counterpart.
     */
    suspend fun getMergeInlineDiff(project: ProjectKey, repository: String, merge: GitMergedFile, ignoreWhitespaces: Boolean): InlineDiff?

    suspend fun getMergeSideBySideDiff(project: ProjectKey, repository: String, merge: GitMergedFile, ignoreWhitespaces: Boolean): SideBySideDiff?

    suspend fun getOverallCommitStatuses(project: ProjectKey, repository: String, commits: List<String>): List<OverallCommitStatus>

    /**
     * The channel form of getOverallCommitStatuses. Its InitializedChannel type carries a
     * List<OverallCommitStatus> as well as single OverallCommitStatus elements.
     */
    suspend fun getOverallCommitStatusesChannel(lifetime: LifetimeSource, project: ProjectKey, repository: String, commits: List<String>): InitializedChannel<OverallCommitStatus, List<OverallCommitStatus>>

    /**
     * Here projectKey is nullable, the only project argument in this service that may be null.
     */
    suspend fun getRecentlyPushedBranches(lifetime: LifetimeSource, projectKey: ProjectKey?): InitializedChannel<List<RecentlyPushedBranch>, List<RecentlyPushedBranch>>

    suspend fun getSideBySideDiff(project: ProjectKey, repository: String, change: GitCommitChange, ignoreWhitespaces: Boolean, selectedRevision: List<String>?): SideBySideDiff

    suspend fun highlightCodeSnippet(content: String, lang: String?): FileContent

    /**
     * Takes a ProjectIdentifier rather than a ProjectKey. listCommits_Deprecated has exactly the
     * same signature.
     */
    suspend fun listCommits(batchInfo: BatchInfo, project: ProjectIdentifier, repository: String, query: String?): Batch<GitCommitInfo>

    suspend fun listCommits_Deprecated(batchInfo: BatchInfo, project: ProjectIdentifier, repository: String, query: String?): Batch<GitCommitInfo>

    /**
     * The commit, path, file and limit arguments are nullable, and options is a list of
     * ListFilesOptions.
     */
    suspend fun listFiles(project: ProjectKey, repository: String, commit: String?, path: String?, file: String?, options: List<ListFilesOptions>, limit: Int?): List<GitFile>

    suspend fun mergeBranch(project: ProjectKey, repository: String, sourceBranch: String, targetBranch: String?, commitMessage: String?, mergeMode: GitMergeMode): GitMergeResult

    /**
     * Every branch and commit argument is nullable. It takes a BatchInfo yet returns a
     * GitMergeResult, the same type mergeBranch returns.
     */
    suspend fun mergeBranchPreview(project: ProjectKey, repository: String, sourceBranch: String?, targetBranch: String?, sourceCommit: String?, targetCommit: String?, batchInfo: BatchInfo): GitMergeResult

    /**
     * Returns a Pair of a String and a nullable BranchInfo.
     */
    suspend fun parseHeadPrefix(project: ProjectKey, repository: String, path: String): Pair<String, BranchInfo?>

    suspend fun pathStatistics(project: ProjectKey, repository: String, path: String, fromTime: KDateTime, toTime: KDateTime, ticks: Int): PathStatistics

    /**
     * Here targetBranch and squashedCommitMessage are nullable, and rebaseMode and squash take
     * GitRebaseMode and GitSquashMode values.
     */
    suspend fun rebaseBranch(project: ProjectKey, repository: String, sourceBranch: String, targetBranch: String?, rebaseMode: GitRebaseMode, squash: GitSquashMode, squashedCommitMessage: String?): GitRebaseResult

    /**
     * Each element of the Flow is Unit and carries no data of its own.
     */
    suspend fun subscribeRepoChanged(lifetime: LifetimeSource, project: ProjectKey, repository: String, query: String?): Flow<Unit>

    /**
     * Both commit and fileMask are nullable. The result is a GitTextSearchResult, not a Batch,
     * even though the call takes a BatchInfo.
     */
    suspend fun textSearch(project: ProjectKey, repository: String, query: String, commit: String?, fileMask: String?, batchInfo: BatchInfo): GitTextSearchResult

    /**
     * All four textSearchIn calls take a FileSearchQuery and return a list of TextSearchMatch.
     * This one names a blob by its hash instead of a commit and path.
     */
    suspend fun textSearchInBlob(project: ProjectKey, repository: String, blobHash: String, query: FileSearchQuery): List<TextSearchMatch>

    suspend fun textSearchInFile(project: ProjectKey, repository: String, commit: String, path: String, query: FileSearchQuery): List<TextSearchMatch>

    /**
     * Takes the same change and ignoreWhitespaces arguments as getInlineDiff.
     */
    suspend fun textSearchInInlineDiff(project: ProjectKey, repository: String, change: GitCommitChange, ignoreWhitespaces: Boolean, query: FileSearchQuery): List<TextSearchMatch>

    /**
     * Takes the same merge and ignoreWhitespaces arguments as getMergeInlineDiff.
     */
    suspend fun textSearchInMergeInlineDiff(project: ProjectKey, repository: String, merge: GitMergedFile, ignoreWhitespaces: Boolean, query: FileSearchQuery): List<TextSearchMatch>
}
