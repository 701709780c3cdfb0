/*
 * Accumulates named parameters as key-to-list entries; the put extensions are usable only inside a
 * builder lambda, and repeated puts on one key append values in call order.
 */
package runtime.routing

class LocationParameterBuilder {
    private val parameters = mutableMapOf<String, MutableList<String>>()

    val locationParameters: Map<String, List<String>> get() = parameters

    /**
     * A null value is dropped without creating the key.
     */
    infix fun String.put(value: String?) {
        if (value != null) {
            parameters.getOrPut(this) { mutableListOf() }.add(value)
        }
    }

    infix fun String.put(values: List<String>) {
        putImpl(this, values, false)
    }

    infix fun String.putWithEmpty(values: List<String>) {
        putImpl(this, values, true)
    }

    // Empty values are skipped unless includeEmpty is set
    private fun putImpl(key: String, values: List<String>, includeEmpty: Boolean) {
        // The key is created even when every value is filtered out, leaving an empty list.
        val list = parameters.getOrPut(key) { mutableListOf() }
        list.addAll(values.filter { includeEmpty || it.isNotEmpty() })
    }
}
