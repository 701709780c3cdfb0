package circlet.settings

import circlet.client.api.GoToEverythingChannelData

/**
 * A link to the channel of contact key [key] and channel type [channelType] (at [messageId], when
 * set), made of plain values so it can be stored; [data] is what the search found.
 */
class SerializableChannelEntityLink(
    val key: String,
    val channelType: String,
    val messageId: String?,
    val data: GoToEverythingChannelData
)
