package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A file of a merge: [sourceId] and [targetId] are its blobs on the source and target side, null
 * where the file does not exist; [oldName] is set when the file was renamed.
 */
@ApiSerializable
data class GitMergedFile(
    val name: String,
    val oldName: String?,
    val sourceId: String?,
    val targetId: String?
)
