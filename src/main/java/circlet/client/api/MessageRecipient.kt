package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Where a message goes. Its classes travel with their "className" and are written through the
 * serialization registry.
 */
@ApiSerializable
sealed class MessageRecipient
