package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The channel a subscription posts to.
 */
@ApiSerializable
class ChatChannel
