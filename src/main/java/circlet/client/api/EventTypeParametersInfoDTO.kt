package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The parameters of a kind of event.
 */
@ApiSerializable
class EventTypeParametersInfoDTO
