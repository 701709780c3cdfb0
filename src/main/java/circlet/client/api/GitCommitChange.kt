package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A file changed by the commit [revision]: [old] is null for an added file, [new] for a deleted
 * one.
 */
@ApiSerializable
data class GitCommitChange(
    val revision: String,
    val old: GitFile?,
    val new: GitFile?
)

/**
 * The path the file has after the change, or before it when the change deletes the file.
 */
fun GitCommitChange.getVisiblePath(): String = (new ?: old)!!.path
