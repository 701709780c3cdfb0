package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The rights a service requested and the ones it was given. This client reads none of its fields.
 */
@ApiSerializable
class DTO_ServiceFullRights
