package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A right as a permission editor offers it. This client reads none of its fields.
 */
@ApiSerializable
class RightDescriptorDTO
