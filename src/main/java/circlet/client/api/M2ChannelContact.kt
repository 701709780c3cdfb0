package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a channel shows as a chat contact; [ext] holds what is specific to its kind of channel.
 */
@ApiSerializable
data class M2ChannelContact(
    val defaultName: String,
    val key: String,
    val ext: M2ChannelContactInfo?
)
