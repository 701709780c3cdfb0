package circlet.client.api.chat

import circlet.platform.api.serialization.ApiSerializable

/**
 * Whether the contact group [name] hides its resolved contacts: it does for the [channelTypes]
 * listed (none when null or empty).
 */
@ApiSerializable
data class ChatHideResolvedContactsSetting(val name: String, val channelTypes: List<String>?)
