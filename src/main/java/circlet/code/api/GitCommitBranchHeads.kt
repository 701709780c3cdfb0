/*
 * Pairs a commit id with a list of head names. Both fields are required on the wire.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class GitCommitBranchHeads(val commitId: String, val heads: List<String>)
