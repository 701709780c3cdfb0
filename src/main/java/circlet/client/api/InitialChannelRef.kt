package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The first value of a channel wait; it carries nothing this client reads.
 */
@ApiSerializable
class InitialChannelRef
