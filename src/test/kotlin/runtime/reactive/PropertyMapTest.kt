/*
 * Checks that map and derived properties recompute from mutable sources while their lifetime
 * lasts. After the lifetime ends, they keep their last values.
 */
package runtime.reactive

import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.reactive.property.map

class PropertyMapTest {
    @Test
    fun `mapped and derived properties follow their sources until their lifetime ends`() {
        val lifetime = LifetimeSource()
        val a = mutableProperty(1)
        val b = mutableProperty(10)
        val mapped = lifetime.map(a) { it * 2 }
        val sum = lifetime.derived { a.live + b.live }
        val seen = mutableListOf<Int>()
        // forEach hears the current value at once, so the first entry is 1 + 10 = 11, followed by
        // 12 and 22 for the two changes.
        sum.forEach(lifetime) { seen += it }

        a.value = 2
        b.value = 20
        // An equal value is no change: nobody hears of it
        b.value = 20
        assertEquals(4, mapped.value)
        assertEquals(listOf(11, 12, 22), seen)

        lifetime.terminate()
        // After the end, mapped stays at 2 × 2 = 4 and sum stays at 22, whatever a becomes.
        a.value = 3
        assertEquals(4, mapped.value)
        assertEquals(22, sum.value)
        assertEquals(listOf(11, 12, 22), seen)
    }
}
