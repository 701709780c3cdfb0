package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A member's own feed of subscribed events.
 */
@ApiSerializable
class PrivateFeed
