package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit with its change to a file. This client reads none of its fields.
 */
@ApiSerializable
class GitCommitInfoWithChange
