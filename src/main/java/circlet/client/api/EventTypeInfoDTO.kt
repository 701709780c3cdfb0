package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An event type a subscription can take, behind [featureFlag] when there is one.
 */
@ApiSerializable
data class EventTypeInfoDTO(
    val code: String,
    val featureFlag: String?
)
