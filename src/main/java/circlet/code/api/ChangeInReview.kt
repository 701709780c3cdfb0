/*
 * Pairs a GitCommitChange with the name of its repository.
 */
package circlet.code.api

import circlet.client.api.GitCommitChange
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ChangeInReview(val repository: String, val change: GitCommitChange)
