package circlet.code.review

import circlet.client.api.PR_Project
import circlet.client.api.ProjectLocation
import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewType
import circlet.common.ListFilters
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.resolve
import runtime.routing.LocationParameters
import runtime.routing.locationParameters

/**
 * The filters of a review list. As parameters they read back through ReviewListFiltersProvider:
 * the project by key, people by username, dates as "yyyy-MM-dd"; an unset filter gives no
 * parameter.
 */
data class ReviewListFilters(
    val project: Ref<PR_Project>? = null,
    val state: CodeReviewStateFilter? = null,
    val text: String = "",
    val author: TD_MemberProfile? = null,
    val reviewer: TD_MemberProfile? = null,
    val createdFrom: KotlinXDate? = null,
    val createdTo: KotlinXDate? = null,
    val repository: String? = null,
    val type: ReviewType? = null,
    val deployment: String? = null
) : ListFilters {
    override fun toParameters(): LocationParameters = locationParameters {
        val names = ProjectLocation.Companion.ReviewListFilters
        names.PROJECT put project?.resolve()?.key?.key
        // Enum constants go by name, so renaming one changes the parameters it gives.
        names.STATE put state?.name
        // An empty text counts as unset.
        names.TEXT put text.ifEmpty { null }
        names.AUTHOR put author?.username
        names.REVIEWER put reviewer?.username
        names.CREATED_FROM put createdFrom?.internalCompat
        names.CREATED_TO put createdTo?.internalCompat
        names.REPOSITORY put repository
        names.TYPE put type?.name
        names.DEPLOYMENT put deployment
    }
}

/**
 * The list filters a quick filter stands for, for the user [me]; null for NEEDS_MY_ATTENTION,
 * which depends on whose turn it is and so has no list filter.
 */
fun ReviewListQuickFilter.toFilters(me: TD_MemberProfile?): ReviewListFilters? = when (this) {
    // Every quick filter with a list filter limits the list to open reviews.
    ReviewListQuickFilter.OPEN -> ReviewListFilters(state = CodeReviewStateFilter.Opened)
    // With me null the author stays unset, so this gives the same filters as OPEN; the same holds
    // for the reviewer below.
    ReviewListQuickFilter.AUTHORED_BY_ME -> ReviewListFilters(state = CodeReviewStateFilter.Opened, author = me)
    ReviewListQuickFilter.NEEDS_MY_REVIEW -> ReviewListFilters(state = CodeReviewStateFilter.Opened, reviewer = me)
    ReviewListQuickFilter.NEEDS_MY_ATTENTION -> null
}
