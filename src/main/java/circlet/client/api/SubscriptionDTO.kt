package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A subscription as listed.
 */
@ApiSerializable
data class SubscriptionDTO(
    val id: String,
    val name: String,
    val enabled: Boolean
)
