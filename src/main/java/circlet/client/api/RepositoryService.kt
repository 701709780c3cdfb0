/*
 * Declares the suspending calls on a project's git repositories. Most take a ProjectKey plus a
 * repository name. createNewRepository, deleteRepository, getRepositoryUrls and repositoryGc take
 * a ProjectIdentifier instead, so a caller must pass the kind of project handle each call names.
 * createNewRepository, attachRepository and migrateRepository each return a PR_RepositoryInfo.
 * getReposUserCommittedToLive takes a LifetimeSource and returns an InitializedChannel of string
 * lists rather than a single answer.
 */
package circlet.client.api

import circlet.client.api.automation.AutomationJob
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * The git repositories of projects: creating, attaching and migrating them, and their settings.
 */
interface RepositoryService : Api {
    suspend fun additionalRepositoriesInfoByProject(project: ProjectKey): List<AdditionalRepositoryInfo>

    suspend fun additionalRepositoryInfo(project: ProjectKey, repo: String): AdditionalRepositoryInfo

    suspend fun attachRepository(project: ProjectKey, repository: String): PR_RepositoryInfo

    suspend fun canCreateRepository(project: ProjectKey, repository: String): Boolean

    suspend fun clearRepositoryAliases(project: ProjectKey, repository: String)

    /**
     * defaultBranch may be null, but initialize and defaultSetup have no defaults and must always
     * be given.
     */
    suspend fun createNewRepository(project: ProjectIdentifier, repository: String, description: String, defaultBranch: String?, initialize: Boolean, defaultSetup: Boolean): PR_RepositoryInfo

    suspend fun deleteRepository(project: ProjectIdentifier, repository: String)

    suspend fun detachRepository(project: ProjectKey, repository: String)

    suspend fun fetchMirrorRepository(project: ProjectKey, repository: String)

    /**
     * skip is always required, while limit may be null.
     */
    suspend fun fetchRepositoryStatus(project: ProjectKey, repository: String, skip: Int, limit: Int?): RepositoryFetchStatus

    /**
     * The result is nullable. When present, it pairs a string with a list of ProjectKeys.
     */
    suspend fun findByRepositoryUrl(url: String): Pair<String, List<ProjectKey>>?

    suspend fun getIssueCommitLinkingSettings(project: ProjectKey, repository: String): RepositoryIssueCommitLinkingSettings

    suspend fun getQualityGateJobs(project: ProjectKey, repository: String): List<AutomationJob>

    /**
     * Takes the same project and repository as getQualityGateJobs, plus a list of job ids.
     */
    suspend fun getQualityGateJobsByIds(project: ProjectKey, repository: String, ids: List<String>): List<AutomationJob>

    suspend fun getRepoUrlPatterns(): RepositoryUrls

    suspend fun getReposUserCommittedToLive(lifetime: LifetimeSource): InitializedChannel<List<String>, List<String>>

    suspend fun getRepositoriesToAttach(project: ProjectKey): List<AttachRepositoryCandidate>

    suspend fun getRepositoryAliases(project: ProjectKey, repository: String): List<String>

    suspend fun getRepositoryDefaultBranch(project: ProjectKey, repository: String): String

    suspend fun getRepositoryReadonly(project: ProjectKey, repository: String): Boolean

    suspend fun getRepositorySettings(project: ProjectKey, repository: String): RepositorySettings

    suspend fun getRepositoryUrls(project: ProjectIdentifier, repository: String): RepositoryUrls

    suspend fun indexReady(project: ProjectKey, repository: String): Boolean

    /**
     * mirror may be null, but remote and description are always required.
     */
    suspend fun migrateRepository(project: ProjectKey, repository: String, description: String, remote: RemoteRepository, mirror: RepositoryMirrorOptions?): PR_RepositoryInfo

    suspend fun renameRepository(project: ProjectKey, repository: String, newName: String)

    suspend fun reorderRepositories(project: ProjectKey, order: List<String>)

    suspend fun repositoryAdminFeatures(project: ProjectKey, repo: String): RepoAdminFeatures

    suspend fun repositoryDetails(project: ProjectKey, repo: String): RepoDetails

    suspend fun repositoryGc(project: ProjectIdentifier, repository: String)

    suspend fun repositoryGcStats(project: ProjectKey, repository: String): PR_RepositoryGcStats

    suspend fun repositoryInfo(project: ProjectKey, repository: String): PR_RepositoryInfo

    suspend fun repositoryUrl(project: ProjectKey, repository: String): RepositoryUrls

    suspend fun setIssueCommitLinkingSettings(project: ProjectKey, repository: String, settings: RepositoryIssueCommitLinkingSettings)

    suspend fun setRepositoryDefaultBranch(project: ProjectKey, repository: String, branch: String)

    suspend fun setRepositoryDescription(project: ProjectKey, repository: String, description: String)

    suspend fun setRepositoryReadonly(project: ProjectKey, repository: String, readOnly: Boolean)

    /**
     * settings goes up as a plain string, while getRepositorySettings returns a RepositorySettings
     * object.
     */
    suspend fun setRepositorySettings(project: ProjectKey, repository: String, settings: String)

    suspend fun testRemoteConnection(project: ProjectKey, remote: RemoteRepository): TestConnectionResult
}
