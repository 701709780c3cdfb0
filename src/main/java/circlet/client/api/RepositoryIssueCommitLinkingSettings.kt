package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How commits of a repository link to issues. This client reads and sets none of its fields.
 */
@ApiSerializable
class RepositoryIssueCommitLinkingSettings
