/*
 * Hashing a type that refers to itself through a list must finish and return the same value on
 * both calls.
 */
package runtime.utils

import kotlin.reflect.typeOf
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ApiHashCalculatorTest {
    class Node(val name: String, val children: List<Node>)

    @Test
    fun `a type that holds a list of itself hashes, the same each time`() {
        assertEquals(calculateDeepHashForType(typeOf<Node>()), calculateDeepHashForType(typeOf<Node>()))
    }
}
