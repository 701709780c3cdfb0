/*
 * Checks one scenario for LifetimeSource. A nested lifetime ends with its parent, and its
 * termination actions run newest first, before the parent's own. Coroutines launched on it are
 * cancelled, and an add or launch after the end acts at once.
 */
package libraries.coroutines.extra

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LifetimeTest {
    @Test
    fun `a nested lifetime ends with its parent, running actions newest first and cancelling its coroutines`() {
        val parent = LifetimeSource()
        val ran = mutableListOf<String>()
        parent.add { ran += "parent" }
        val child = parent.nested()
        child.add { ran += "child first" }
        child.add { ran += "child second" }
        // Dispatchers.Unconfined starts the coroutine right here, so it is already suspended in
        // awaitCancellation when the parent ends.
        val job = launch(child, Dispatchers.Unconfined) { awaitCancellation() }

        // A child ended on its own leaves the parent alive
        val shortLived = parent.nested()
        shortLived.terminate()
        assertEquals(false, parent.isTerminated)

        parent.terminate()
        assertTrue(child.isTerminated)
        assertTrue(job.isCancelled)
        // The child's actions run before the parent's, each list newest first: second, then first,
        // then parent.
        assertEquals(listOf("child second", "child first", "parent"), ran)

        // Added after the end, an action runs at once; launching starts nothing
        child.add { ran += "late" }
        assertEquals("late", ran.last())
        // Launching on an ended lifetime returns a job that is already cancelled, so the body
        // never runs and the list still ends with late.
        assertTrue(launch(child, Dispatchers.Unconfined) { ran += "never" }.isCancelled)
        assertEquals("late", ran.last())
    }
}
