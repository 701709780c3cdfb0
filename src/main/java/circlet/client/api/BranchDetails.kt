package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A branch with its details. This client reads none of its fields.
 */
@ApiSerializable
class BranchDetails
