package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Keeps public channels only.
 */
@ApiSerializable
class PublicChannelsFilter : FTSQueryFilter
