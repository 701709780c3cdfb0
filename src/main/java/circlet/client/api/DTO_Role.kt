package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A role of the legacy permission model. This client reads none of its fields.
 */
@ApiSerializable
class DTO_Role
