/*
 * Builds review list filters from named string values: project keys and usernames are looked up on
 * the server, and state, dates, type, text and repository are parsed or copied.
 * ReviewListFiltersProvider fills in createFilters for the ListFiltersProvider contract. Its two
 * helpers wrap a nullable project reference in a ProjectPersistenceKey and pass it to the
 * overloads that take that key. A failed lookup is logged and leaves only that filter null,
 * instead of failing the whole build.
 */
package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.impl.profiles
import circlet.client.api.impl.projects
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewType
import circlet.common.ListFiltersProvider
import circlet.common.ProjectPersistenceKey
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import runtime.persistence.Persistence
import runtime.routing.AsyncRouter
import java.util.concurrent.CancellationException

class ReviewListFiltersProvider(override val client: KCircletClient, override val persistence: Persistence) : ListFiltersProvider<ReviewListFilters, ProjectPersistenceKey> {

    /**
     * Only the first value for each name is used. A missing name leaves its filter null, except
     * text, which falls back to an empty string.
     */
    override suspend fun createFilters(client: KCircletClient, persistenceKey: ProjectPersistenceKey, getValues: suspend (String) -> List<String>): ReviewListFilters {
        val project = getValues("project").firstOrNull()?.let {
            try {
                projects(client.api).getProject(ProjectIdentifier.Key(it))
            } catch (t: Throwable) {
                // Interruption and cancellation are rethrown so that cancellation still
                // propagates. Any other failure is logged, and the project filter becomes null.
                if (t is InterruptedException || t is CancellationException) throw t
                log.error(t)
                null
            }
        }
        val state = getValues("state").firstOrNull()?.let { CodeReviewStateFilter.fromUrl(it) }
        val text = getValues("text").firstOrNull()
        val author = getValues("author").firstOrNull()?.let {
            try {
                // Author and reviewer are looked up by username with the same catch rules. The
                // returned values are only resolved when the filters are built.
                client.profiles.profile(ProfileIdentifier.Username(it))
            } catch (t: Throwable) {
                if (t is InterruptedException || t is CancellationException) throw t
                log.error(t)
                null
            }
        }
        val reviewer = getValues("reviewer").firstOrNull()?.let {
            try {
                client.profiles.profile(ProfileIdentifier.Username(it))
            } catch (t: Throwable) {
                if (t is InterruptedException || t is CancellationException) throw t
                log.error(t)
                null
            }
        }

        val createdFrom = getValues("createdFrom").firstOrNull()?.let { it.aDate() }
        val createdTo = getValues("createdTo").firstOrNull()?.let { it.aDate() }

        val repository = getValues("repository").firstOrNull()
        val type = getValues("type").firstOrNull()?.let { ReviewType.fromUrl(it) }

        return ReviewListFilters(
            project,
            state,
            text ?: "",
            author = author?.resolve(),
            reviewer = reviewer?.resolve(),
            createdFrom = createdFrom,
            createdTo = createdTo,
            repository = repository,
            type = type
        )
    }

    /**
     * Stores the filters under a key built from the project, which may be null.
     */
    suspend fun persist(project: Ref<PR_Project>?, filters: ReviewListFilters) {
        persist(ProjectPersistenceKey(project), filters)
    }

    suspend fun fromQueryParametersOrPersistence(router: AsyncRouter.Builder, project: Ref<PR_Project>?): ReviewListFilters {
        // The third argument gives filters with state set to Opened and all other fields left at
        // their defaults.
        return fromQueryParametersOrPersistence(router, ProjectPersistenceKey(project), ReviewListFilters(state = CodeReviewStateFilter.Opened))
    }
}
