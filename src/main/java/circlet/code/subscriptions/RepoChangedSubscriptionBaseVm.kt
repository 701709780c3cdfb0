/*
 * Holds an editable project and repository selection seeded from a subscription filter, and lists
 * the selected project's repository names that a client matcher accepts.
 */
package circlet.code.subscriptions

import circlet.client.api.PR_Project
import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.identifier
import circlet.client.api.impl.projects
import circlet.code.api.RepoChangedSubscriptionFilter
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetime
import runtime.matchers.ClientMatcher
import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty

abstract class RepoChangedSubscriptionBaseVm(
        val lifetime: Lifetime,
        val client: KCircletClient,
        filter: RepoChangedSubscriptionFilter
) {
    val project: MutableProperty<PR_Project?> = mutableProperty(filter.project?.resolve())
    /**
     * An empty repository string in the filter becomes null, so "no repository" has one form.
     */
    val repository: MutableProperty<String?> = mutableProperty<String?>(filter.repository.takeIf(String::isNotEmpty))

    suspend fun getRepositories(matcher: ClientMatcher): List<String> {
        // With no project selected, returns an empty list without calling the API.
        val pr = project.value ?: return emptyList()

        val projects = projects(client.api)

        // Loads the full project by identifier, then resolves its repository list to plain names.
        val repos = projects.completeProject(pr.identifier).repos.resolve().repos.map(PR_RepositoryInfo::name)

        // Keeps the API's order; only names the matcher accepts remain.
        return repos.filter(matcher::match)
    }
}
