package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A branch: [head] is its full name ("refs/heads/main"), null when the ref is not a branch head,
 * and [ref] the commit it points to.
 */
@ApiSerializable
data class BranchInfo(val head: String?, val ref: String) {
    /**
     * The short name of the branch ("main" for "refs/heads/main"); the ref when it is no branch
     * head.
     */
    val displayName: String get() = head?.let(::toBranchDisplayName) ?: ref
}
