/*
 * One overridden parameter, given as a key and the value to use.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ParamOverride(
    val key: String,
    val value: String
)
