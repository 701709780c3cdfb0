package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit. This client reads none of its fields.
 */
@ApiSerializable
class GitCommitInfo
