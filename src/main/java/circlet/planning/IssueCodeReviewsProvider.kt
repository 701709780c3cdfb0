package circlet.planning

import circlet.platform.client.KCircletClient
import circlet.platform.extensions.ExtensionPoint
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

/**
 * Tells which code reviews are linked to issues, for a part of the program that knows issues.
 */
interface IssueCodeReviewsProvider {
    /**
     * The ids of the code reviews linked to each of [issueIds] of the project, kept up to date
     * while [lifetime] lasts; null when they cannot be told.
     */
    suspend fun getLinkedCodeReviewsForIssues(lifetime: Lifetime, projectId: String, issueIds: List<String>): Map<String, Property<List<String>>>?

    companion object {
        // The extension point holds a factory taking the KCircletClient, so each client gets its
        // own provider, not a shared instance.
        val EP = ExtensionPoint<(KCircletClient) -> IssueCodeReviewsProvider>("IssueCodeReviewsProvider")
    }
}
