/*
 * Pairs a GitCommitChange with the repository it belongs to.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class GitCommitChangeInRepository(val repository: String, val change: GitCommitChange)
