package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of one right of a role or an application. This client sets none of its fields.
 */
@ApiSerializable
class RightUpdateDTO
