package circlet.client.api

import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A batch of messages; [nextStartFromDate] is where the next batch starts, [orgLimitReached] when
 * part of the history is beyond the organization's plan.
 */
@ApiSerializable
data class GetMessagesResponse(
    val messages: List<Ref<ChannelItemRecord>>,
    val nextStartFromDate: KotlinXDateTime?,
    val orgLimitReached: Boolean
)
