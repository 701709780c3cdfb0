/*
 * Builds LocationParameters from a builder lambda, a single name, or a map, and combines them; the
 * builder form runs the lambda on a fresh LocationParameterBuilder, and one empty instance is
 * shared.
 */
@file:JvmName("LocationParameterBuilderKt")

package runtime.routing

fun locationParameters(build: LocationParameterBuilder.() -> Unit): LocationParameters =
    LocationParameterBuilder().apply(build).let { LocationParameters(it.locationParameters) }

/**
 * A null value returns the shared empty instance rather than a key with an empty list.
 */
fun locationParameters(name: String, value: String?): LocationParameters = value?.let { LocationParameters(mapOf(name to listOf(it))) } ?: emptyLocationParameters
fun locationParameters(name: String, values: List<String>): LocationParameters = LocationParameters(mapOf(name to values))
fun locationParameters(values: Map<String, String?>): LocationParameters = LocationParameters(values.mapValues { listOfNotNull(it.value) })

private val emptyLocationParameters: LocationParameters = LocationParameters(emptyMap())

fun emptyLocationParameters(): LocationParameters = emptyLocationParameters

fun LocationParameters?.orEmpty(): LocationParameters = this ?: emptyLocationParameters

/**
 * Key matching ignores case, so removing "id" also drops "ID".
 */
operator fun LocationParameters.minus(parameterName: String): LocationParameters = LocationParameters(parameters.filterKeys { !it.equals(parameterName, ignoreCase = true) })

/**
 * On a shared key the right-hand list replaces the left one whole; the lists are not merged.
 */
operator fun LocationParameters.plus(that: LocationParameters): LocationParameters = LocationParameters(this.parameters + that.parameters)
