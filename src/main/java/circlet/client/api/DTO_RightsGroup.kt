package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Rights shown together under [title]; groups with a lower [priority] come first.
 */
@ApiSerializable
data class DTO_RightsGroup(
    val title: String,
    val priority: Int,
    val rights: List<DTO_Right>
)
