package runtime.routing

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * A place in the app: a path and its query parameters. A [p] that carries a "?query" part is
 * split: the query is read (URL-decoded) into parameters, and the given [parameters] are added
 * over them.
 */
open class Location(
    p: String,
    parameters: LocationParameters = emptyLocationParameters(),
    val testId: String? = null
) {
    /**
     * Parameters given as a map; null values are left out.
     */
    constructor(p: String, parameters: Map<String, String?>, testId: String? = null) :
        this(p, parameters.toLocationParameters(), testId)

    /**
     * Everything before the first '?'. A string without one is taken whole as the path.
     */
    val path: String = p.substringBefore('?')

    /**
     * With no '?', the query is empty and parses to no parameters. The given parameters are added
     * last, so they win on a shared name.
     */
    val parameters: LocationParameters = parseQuery(p.substringAfter('?', "")) + parameters

    /**
     * The path with [segment] added as its last part, e.g. "p/KEY" and "edit" give "p/KEY/edit".
     */
    fun append(segment: String): String = appendParts(segment)

    /**
     * The path with [parts] added, separated by "/". Parts are not encoded.
     */
    fun appendParts(vararg parts: String): String = (listOf(path) + parts).filter { it.isNotEmpty() }.joinToString("/")

    /**
     * The same place with [parameters] added; a name already present gets the new values.
     */
    fun withParameters(parameters: Map<String, String?>): Location = withParameters(parameters.toLocationParameters())

    /**
     * [path] no longer holds a query, so the old parameters are not parsed a second time. [testId]
     * is carried over.
     */
    fun withParameters(parameters: LocationParameters): Location = Location(path, this.parameters + parameters, testId)

    /**
     * The path, then "?name=value&..." when there are parameters, names and values URL-encoded. A
     * name with several values is repeated.
     */
    val url: String
        get() {
            // Each value of a name becomes its own pair. For example, a=[1, 2] gives "a=1&a=2".
            val query = parameters.parameters.flatMap { (name, values) ->
                values.map { "${encode(name)}=${encode(it)}" }
            }
            return if (query.isEmpty()) path else path + "?" + query.joinToString("&")
        }

    private companion object {
        /**
         * Form encoding turns a space into '+', and [decode] turns '+' back into a space.
         */
        fun encode(s: String): String = URLEncoder.encode(s, Charsets.UTF_8)

        fun decode(s: String): String = URLDecoder.decode(s, Charsets.UTF_8)

        /**
         * "a=1&a=2&b" gives a=[1, 2], b=[""].
         */
        fun parseQuery(query: String): LocationParameters = LocationParameters(
            query.split('&').filter { it.isNotEmpty() }
                .groupBy({ decode(it.substringBefore('=')) }, { decode(it.substringAfter('=', "")) })
        )

        /**
         * A name mapped to null is left out entirely, not kept with an empty value.
         */
        fun Map<String, String?>.toLocationParameters(): LocationParameters =
            LocationParameters(entries.mapNotNull { (name, value) -> value?.let { name to listOf(it) } }.toMap())
    }
}
