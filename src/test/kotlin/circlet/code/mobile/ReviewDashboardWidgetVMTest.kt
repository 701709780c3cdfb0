/*
 * Builds one review-list view model for the signed-in user and wraps it in a dashboard widget for
 * each project. The test then checks each widget's title and how it splits reviews into those
 * needing my review, those needing my attention and those that include my changes. Both widgets
 * share the base view model and its MemoryPersistence, so the flag the widget writes can be read
 * back from it.
 */
package circlet.code.mobile

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.impl.profiles
import circlet.client.api.impl.projects
import circlet.code.api.impl.codeReviewService
import circlet.code.review.MemoryPersistence
import circlet.code.review.ReviewTestClient
import circlet.code.review.awaitValue
import circlet.code.review.widget.ReviewListWidgetVMImpl
import circlet.platform.client.resolveOrFetch
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance

/**
 * The review widgets of alice: she reviews DEMO #1 and writes a merge request in BACKEND.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReviewDashboardWidgetVMTest {
    /**
     * Bundles the client, a lifetime, a blocking call helper and shutdown for the user "alice".
     */
    private val env = ReviewTestClient("alice")
    private val client = env.client

    @AfterAll
    fun stop() = env.stop()

    @Test
    fun `the widget of each project splits my open reviews`() = env.call {
        // Created before the view models, so the base model loads it with the rest; the branch
        // names are passed without the refs/heads/ prefix.
        codeReviewService(client.api).createMergeRequest(ProjectIdentifier.Key("BACKEND"), "api", "release/1.0", "main", "Release notes")
        val me = client.profiles.profile(ProfileIdentifier.Me)
        val persistence = MemoryPersistence()
        val base = ReviewListWidgetVMImpl(env.lifetime, persistence, client, me, null, null)
        val (demo, backend) = listOf("DEMO", "BACKEND").map { key ->
            val project = projects(client.api).getProject(ProjectIdentifier.Key(key)).resolveOrFetch()
            // The suffix starts with a space, so the title becomes "Review" followed by " in " and
            // the project name, as checked below.
            ReviewDashboardWidgetVM(env.lifetime, " in ${project.name}", base, project)
        }
        // Waits until each widget reports that it has loaded, so the lists below are final.
        demo.loaded.awaitValue(env.lifetime) { it }
        backend.loaded.awaitValue(env.lifetime) { it }

        assertEquals("Review in ${demo.project.name}", demo.title)
        assertEquals(listOf(1), demo.needingMyReviewReviews.value.map { it.review.number })
        assertEquals(emptyList<Int>(), demo.includesMyChanges.value.map { it.review.number })
        assertEquals(emptyList<Int>(), backend.needingMyReviewReviews.value.map { it.review.number })
        // A merge request the user wrote counts as needing attention and as including the user's
        // changes, but not as needing the user's review.
        assertEquals(listOf("Release notes"), backend.needingMyAttentionReviews.value.map { it.review.title })
        assertEquals(listOf("Release notes"), backend.includesMyChanges.value.map { it.review.title })
        // The persistence stores the flag as the string "true".
        assertEquals("true", persistence.get("wasWidgetShown"))
    }
}
