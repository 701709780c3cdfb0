package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a new application authenticates the calls to its endpoint. This client sets none of its
 * fields.
 */
@ApiSerializable
class EndpointAuthCreate
