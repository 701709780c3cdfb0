package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The rights of one service. This client reads none of its fields.
 */
@ApiSerializable
class DTO_ServiceRights
