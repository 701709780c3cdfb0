/*
 * A parameter that can be overridden: its key, its name and its current value.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class AvailableParamOverride(
    val key: String,
    val name: String,
    val currentValue: String
)
