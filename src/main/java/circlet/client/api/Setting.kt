package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * One setting: the [selector] that names it and its [value] as text.
 */
@ApiSerializable
data class Setting(
    val selector: String,
    val value: String
)
