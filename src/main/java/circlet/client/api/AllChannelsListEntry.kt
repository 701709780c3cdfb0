package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A row of the list of all channels.
 */
@ApiSerializable
class AllChannelsListEntry
