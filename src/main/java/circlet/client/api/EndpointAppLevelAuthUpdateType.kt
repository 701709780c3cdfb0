package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of how an application authenticates the calls to its endpoint. This client sets none of
 * its fields.
 */
@ApiSerializable
class EndpointAppLevelAuthUpdateType
