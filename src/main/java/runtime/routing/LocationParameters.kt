/*
 * Wraps a read-only name-to-values map; a missing name reads as an empty list.
 */
package runtime.routing

data class LocationParameters(val parameters: Map<String, List<String>>) {
    operator fun get(name: String): List<String> = parameters[name] ?: emptyList()
}
