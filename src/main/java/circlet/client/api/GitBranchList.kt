package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The branches matched by one filter. This client reads none of its fields.
 */
@ApiSerializable
class GitBranchList
