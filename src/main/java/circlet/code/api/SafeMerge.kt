package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A safe merge: [mergeCommitId] is checked by [checks] before it reaches the target branch.
 */
@ApiSerializable
data class SafeMerge(val mergeCommitId: String, val state: SafeMergeState, val checks: List<SafeMergeCheck>)
