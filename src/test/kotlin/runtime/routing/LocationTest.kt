/*
 * Tests Location parsing and rendering. A path with a query splits into a path and decoded
 * parameters, which are read through AsyncRouter.Builder and render back to an equal set.
 * Parameters can also be added, replaced or dropped.
 */
package runtime.routing

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LocationTest {
    @Test
    fun `a url parsed into a location with its parameters and turned back into a url`() {
        // %20 decodes to a space; restore-filters has no value but still counts as present.
        val location = Location("p/KEY/reviews?author=ann&author=bob%20jr&restore-filters")
        assertEquals("p/KEY/reviews", location.path)

        val router = AsyncRouter.Builder(location)
        assertEquals(listOf("ann", "bob jr"), router.getParameterValues("author"))
        assertTrue(router.hasParameter("restore-filters"))
        assertFalse(router.hasParameter("state"))
        // A missing parameter gives null, not an empty list.
        assertNull(router.getParameterValues("state"))

        // Re-encoding writes a space as + and gives a valueless parameter a trailing =, so the
        // text differs from the input while the parameters match.
        assertEquals("p/KEY/reviews?author=ann&author=bob+jr&restore-filters=", location.url)
        assertEquals(location.parameters, Location(location.url).parameters)
    }

    @Test
    fun `added parameters replace same-named ones, nulls are left out, parts are appended`() {
        // withParameters replaces tab, and line, whose value is null, is not added.
        val location = Location("p/KEY", locationParameters { "tab" put "code"; "q" put listOf("a", "") })
            .withParameters(mapOf("tab" to "a&b=c", "line" to null))
        // & and = inside a value are percent-encoded, and the empty string in q's list is left
        // out, which leaves q=a.
        assertEquals("p/KEY?tab=a%26b%3Dc&q=a", location.url)
        assertEquals("p/KEY/repositories/app", location.appendParts("repositories", "app"))
        // Appending to an empty location gives the part alone, with no leading slash.
        assertEquals("edit", Location("").append("edit"))
    }
}
