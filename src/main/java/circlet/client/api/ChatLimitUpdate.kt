package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of the organization's chat history limit.
 */
@ApiSerializable
class ChatLimitUpdate
