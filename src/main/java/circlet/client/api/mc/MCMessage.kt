package circlet.client.api.mc

import circlet.platform.api.serialization.ApiSerializable

/**
 * A message built of blocks, as shown in a message unfurl.
 */
@ApiSerializable
class MCMessage
