package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A subject events can be followed on. [parentCode] names the subject whose filters come first;
 * [featureFlag], when set, hides the subject while the flag is off. [events] are the event types
 * a subscription on it can take.
 */
@ApiSerializable
data class EventSubjectInfoDTO(
    val code: String,
    val parentCode: String?,
    val featureFlag: String?,
    val defaultFilters: List<SubscriptionFilter?>,
    val events: List<EventTypeInfoDTO>
)
