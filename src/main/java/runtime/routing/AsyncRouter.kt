package runtime.routing

/**
 * Routes locations to pages; a route reads the location it handles through a [Builder].
 */
class AsyncRouter {
    class Builder(val location: Location) {
        /**
         * True even when the parameter has no value. For example, "?flag" gives flag=[""].
         */
        fun hasParameter(name: String): Boolean = location.parameters.parameters.containsKey(name)

        /**
         * The values of the query parameter, or null when the location has no such parameter.
         */
        fun getParameterValues(name: String): List<String>? = location.parameters.parameters[name]
    }
}
