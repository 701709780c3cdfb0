/*
 * A devfile variable with a fixed value and a nullable description.
 */
package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class EnvironmentVariable(val name: String, val value: String, val description: String?)
