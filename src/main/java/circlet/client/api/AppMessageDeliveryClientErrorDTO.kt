package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The error that kept a message from reaching an application. This client reads none of its fields.
 */
@ApiSerializable
class AppMessageDeliveryClientErrorDTO
