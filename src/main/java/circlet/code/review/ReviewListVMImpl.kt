/*
 * Holds the filter and sort state for a list of code reviews and turns it into a reactive paged
 * list loaded from the code review service. Every change to filters or sorting builds a new paged
 * list, and the filters also decide which quick filter is shown as active. Filter changes after
 * the initial value are passed to an optional callback. Counts for four quick filters and a flag
 * for whether the project has any reviews are loaded alongside.
 */
package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectReposRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.identifier
import circlet.code.api.CodeReviewListItem
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewSorting
import circlet.code.api.ReviewType
import circlet.code.api.impl.codeReviewService
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.XPagedListOnFlux
import circlet.platform.client.loadingFlux
import circlet.platform.client.resolve
import circlet.platform.client.xPagedListOnFlux
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.LoadingProperty
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.cell
import runtime.reactive.derived
import runtime.reactive.mutableProperty
import runtime.reactive.property.map
import runtime.reactive.skip

class ReviewListVMImpl(
    override val lifetime: Lifetime,
    val project: PR_Project?,
    val repositories: Ref<ProjectReposRecord>? = null,
    val type: ReviewType? = null,
    initialFilters: ReviewListFilters? = null,
    loadImmediately: Boolean = true,
    private val client: KCircletClient,
    private val meLive: Property<TD_MemberProfile?>,
    private val onFiltersChanged: ((ReviewListFilters) -> Unit)? = null,
    private val participant: ProfileIdentifier? = null,
    batchSize: Int = 50,
) : Lifetimed, ReviewListCounters {

    /**
     * With no initial filters, the list starts with only the Opened state set.
     */
    val filters: MutableProperty<ReviewListFilters> = mutableProperty(
        initialFilters ?: ReviewListFilters(state = CodeReviewStateFilter.Opened)
    ).apply {
        // do not trigger onFilterChanged on init!
        skip(1).forEach(lifetime) {
            onFiltersChanged?.invoke(it)
        }
    }

    /**
     * Returns the first quick filter whose filter set, built for the current user, equals the
     * given filters exactly, or null when none matches.
     */
    private fun getQuickFilter(filters: ReviewListFilters): ReviewListQuickFilter? {
        return ReviewListQuickFilter.values().find {
            filters == it.toFilters(meLive.value)
        }
    }

    /**
     * Recomputed whenever the filters change, so editing any field away from a quick filter's
     * exact values clears the active quick filter.
     */
    val activeQuickFilter: Property<ReviewListQuickFilter?> = derived {
        getQuickFilter(filters.live)
    }

    val sorting: MutableProperty<ReviewSorting> = mutableProperty(ReviewSorting.CreatedAtDesc)

    /**
     * Only these four quick filters get counts, scoped by the project's identifier, which is null
     * when there is no project.
     */
    override val reviewCounts: Property<Map<ReviewListQuickFilter, Int>> = reviewCounts(
        this, client, project?.identifier, listOf(
            ReviewListQuickFilter.OPEN,
            ReviewListQuickFilter.AUTHORED_BY_ME,
            ReviewListQuickFilter.NEEDS_MY_ATTENTION,
            ReviewListQuickFilter.NEEDS_MY_REVIEW,
        )
    )

    /**
     * Holds null until loaded, and stays null when there is no project or the project has no
     * identifier.
     */
    val hasReviews: Property<Boolean?> = cell(null) {
        @Suppress("NAME_SHADOWING")
        val project = project
        if (project == null) {
            null
        } else {
            codeReviewService(client.api).hasReviewsInProject(project.identifier ?: return@cell null)
        }
    }

    /**
     * Items are keyed by review id. The constructor's project and type take precedence over the
     * filter's project and type, and the participant always comes from the constructor.
     */
    val reviews: LoadingProperty<XPagedListOnFlux<CodeReviewListItem>> = loadingFlux(map(filters, sorting) { f, s ->
        xPagedListOnFlux(client, batchSize, { it.review.id }, loadImmediately) { batch ->
            codeReviewService(client.api).listReviewsV2(
                batch,
                (project ?: f.project?.resolve())?.identifier,
                f.state,
                f.text,
                f.author?.identifier,
                f.createdFrom,
                f.createdTo,
                s,
                f.reviewer?.identifier,
                type ?: f.type,
                f.repository,
                participant,
                f.deployment
            )
        }
    })
}
