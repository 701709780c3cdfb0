package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The outcome of a commit made through the web editor. This client reads none of its fields.
 */
@ApiSerializable
class GitCommitResult
