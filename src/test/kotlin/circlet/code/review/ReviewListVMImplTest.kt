/*
 * Tests the review list view model and how its filters are read from query parameters and stored.
 * The first test drives ReviewListVMImpl by setting filters.value and waiting on reviews and
 * reviewCounts, then creates a merge request and waits for the counts to change. The second test
 * goes through ReviewListFiltersProvider with MemoryPersistence: it parses a URL, persists the
 * result and restores it from a URL that only asks for a restore.
 */
package circlet.code.review

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.impl.profiles
import circlet.client.api.impl.projects
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewType
import circlet.code.api.impl.codeReviewService
import circlet.platform.client.resolve
import circlet.platform.client.resolveOrFetch
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.reactive.LoadingValue
import runtime.reactive.property
import runtime.routing.AsyncRouter
import runtime.routing.Location

/**
 * The review list of the DEMO project as alice sees it: #1 is open with alice reviewing, #2 is
 * closed; then alice opens one.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReviewListVMImplTest {
    private val env = ReviewTestClient("alice")
    private val client = env.client

    @AfterAll
    fun stop() = env.stop()

    @Test
    fun `the list follows its filters and counts the quick filters`(): Unit = env.call {
        val project = projects(client.api).getProject(ProjectIdentifier.Key("DEMO")).resolveOrFetch()
        val me = client.profiles.profile(ProfileIdentifier.Me).resolveOrFetch()
        val vm = ReviewListVMImpl(env.lifetime, project, client = client, meLive = property(me))

        // Waits for a Loaded reviews value and then for a non-empty element list; a filter that
        // matched nothing would never complete and would end on the 20-second timeout of env.call.
        suspend fun numbers() = vm.reviews.awaitValue(env.lifetime) { it is LoadingValue.Loaded }
            .let { (it as LoadingValue.Loaded).value.elements.awaitValue(env.lifetime) { list -> list.isNotEmpty() } }
            .map { it.review.resolve().number }

        assertEquals(listOf(1), numbers())
        assertEquals(ReviewListQuickFilter.OPEN, vm.activeQuickFilter.value)

        // Filters that match no quick filter leave activeQuickFilter null.
        vm.filters.value = ReviewListFilters(state = CodeReviewStateFilter.Closed)
        assertEquals(listOf(2), numbers())
        assertEquals(null, vm.activeQuickFilter.value)

        // The counts ignore the Closed filter: OPEN still counts review 1, and NEEDS_MY_REVIEW
        // counts it because alice is its reviewer.
        val counts = vm.reviewCounts.awaitValue(env.lifetime) { it.isNotEmpty() }
        assertEquals(mapOf(
            ReviewListQuickFilter.OPEN to 1, ReviewListQuickFilter.AUTHORED_BY_ME to 0,
            ReviewListQuickFilter.NEEDS_MY_ATTENTION to 0, ReviewListQuickFilter.NEEDS_MY_REVIEW to 1
        ), counts)

        // A merge request created by alice should raise AUTHORED_BY_ME from 0 to 1 and OPEN from 1
        // to 2; the wait completes only when both hold, and the new review stays in the shared
        // data.
        codeReviewService(client.api).createMergeRequest(ProjectIdentifier.Key("DEMO"), "main", "main", "feature/search", "Back to the feature")
        vm.reviewCounts.awaitValue(env.lifetime) { it[ReviewListQuickFilter.AUTHORED_BY_ME] == 1 && it[ReviewListQuickFilter.OPEN] == 2 }
    }

    @Test
    fun `filters come from the query parameters, and back from persistence when asked`() = env.call {
        val provider = ReviewListFiltersProvider(client, MemoryPersistence())
        val query = AsyncRouter.Builder(Location("/p/DEMO/reviews?project=DEMO&state=closed&author=carol&type=commitset&createdFrom=2023-11-01&text=docs"))
        val filters = provider.fromQueryParametersOrPersistence(query, null)

        // project is resolved through the client, so its key is read back as DEMO; type=commitset
        // maps to ReviewType.CommitSet and createdFrom to a date.
        assertEquals("DEMO", filters.project?.resolve()?.key?.key)
        assertEquals(CodeReviewStateFilter.Closed, filters.state)
        assertEquals("carol", filters.author?.username)
        assertEquals(ReviewType.CommitSet, filters.type)
        assertEquals("2023-11-01", filters.createdFrom?.toString())
        assertEquals("docs", filters.text)

        // The round trip works only because MemoryPersistence returns what was written, so
        // restored must equal the parsed filters.
        provider.persist(null, filters)
        val restored = provider.fromQueryParametersOrPersistence(AsyncRouter.Builder(Location("/p/DEMO/reviews?restore-filters=true")), null)
        assertEquals(filters, restored)
    }
}
