package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An attachment listed in a channel's info.
 */
@ApiSerializable
class ChannelInfoAttachment
