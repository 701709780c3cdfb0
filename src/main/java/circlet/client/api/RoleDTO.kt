package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A role of a permission context. This client reads none of its fields.
 */
@ApiSerializable
class RoleDTO
