/*
 * Wraps a single commit, read from the "commit" key.
 */
package circlet.code.api

import circlet.client.api.GitCommitInfo
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class GitCommitWithGraph(val commit: GitCommitInfo)
