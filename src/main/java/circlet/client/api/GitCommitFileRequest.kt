package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * One file to change in a commit made through the web editor. This client sets none of its fields.
 */
@ApiSerializable
class GitCommitFileRequest
