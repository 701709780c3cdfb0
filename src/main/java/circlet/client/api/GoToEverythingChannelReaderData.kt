package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A chat the current member read lately.
 */
@ApiSerializable
class GoToEverythingChannelReaderData
