/*
 * Declares suspend calls that read commits of a repository by project key and repository name.
 * They cover commit lists with graph data, commits between two branches, a member's commit
 * activity over a date range, rebased commit lookups, branch heads as they change, and the
 * supported encodings. List calls are paged with BatchInfo and Batch.
 */
package circlet.code.api

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectKey
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Repository browsing calls the web client uses internally: commit lists, commit activity of a
 * member, and the branches a commit is in.
 */
interface CodeViewInternalService : Api {
    suspend fun commitActivityProjects(member: ProfileIdentifier, from: KotlinXDate, to: KotlinXDate): List<Ref<PR_Project>>

    /**
     * Each result pairs a String with a commit that carries message unfurls.
     */
    suspend fun findRebasedCommits(project: ProjectKey, repository: String, commits: List<String>): List<Pair<String, GitCommitWithMessageUnfurls>>

    suspend fun getCommitWithReviewId(project: ProjectKey, repository: String, commit: String): GitCommitWithReviewNumber?

    suspend fun getCommits(project: ProjectKey, repository: String, commits: List<String>): List<GitCommitWithMessageUnfurls>

    suspend fun listCommitActivity(batchInfo: BatchInfo, member: ProfileIdentifier, from: KotlinXDate, to: KotlinXDate): Batch<GitCommitWithProject>

    suspend fun listCommits(batchInfo: BatchInfo, project: ProjectKey, repository: String, query: String?): Batch<GitCommitWithGraph>

    suspend fun listCommitsBetweenBranches(batchInfo: BatchInfo, project: ProjectKey, repository: String, sourceBranch: String, targetBranch: String): Batch<GitCommitWithGraph>

    /**
     * The channel is bound to the given LifetimeSource, covers the listed commit ids, and is typed
     * by one GitCommitBranchHeads and by a list of them.
     */
    suspend fun subscribeBranchHeadsChanged(lifetime: LifetimeSource, project: ProjectKey, repository: String, commitIds: List<String>): InitializedChannel<GitCommitBranchHeads, List<GitCommitBranchHeads>>

    suspend fun supportedEncodings(): List<EncodingDefinition>
}
