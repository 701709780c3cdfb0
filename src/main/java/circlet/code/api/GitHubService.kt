/*
 * Declares suspend calls for a repository mirrored from a GitHub remote. They create the mirror,
 * test the remote, and set or query the repository's token and webhook secret. Each call is
 * addressed by ProjectKey and repository name.
 */
package circlet.code.api

import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.ProjectKey
import circlet.client.api.RemoteRepositoryAuth
import circlet.client.api.RepositoryMirrorOptions
import circlet.client.api.TestConnectionResult
import circlet.client.api.code.GitHubRemoteRepository
import circlet.platform.api.Api

/**
 * Repositories mirrored from GitHub: the connection, the token and the webhook secret.
 */
interface GitHubService : Api {
    /**
     * Both of these return only whether a value is set, never the value itself.
     */
    suspend fun isRepositoryGitHubTokenDefined(project: ProjectKey, repository: String): Boolean

    suspend fun isRepositoryGitHubWebhookSecretDefined(project: ProjectKey, repository: String): Boolean

    suspend fun mirrorGitHubRepository(project: ProjectKey, repository: String, description: String, remote: GitHubRemoteRepository, mirror: RepositoryMirrorOptions): PR_RepositoryInfo

    /**
     * auth is nullable here, unlike the String secret of setRepositoryGitHubWebhookSecret.
     */
    suspend fun setRepositoryGitHubToken(project: ProjectKey, repository: String, auth: RemoteRepositoryAuth?)

    suspend fun setRepositoryGitHubWebhookSecret(project: ProjectKey, repository: String, secret: String)

    /**
     * Tests a remote given as a GitHubRemoteRepository, whose auth may be null.
     */
    suspend fun testGitHubConnection(project: ProjectKey, remote: GitHubRemoteRepository): TestConnectionResult
}
