/*
 * Names a changed file by repository and path. Only blobId may be absent when read.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ReviewChangeIdentifier(
    val repositoryName: String,
    val filePath: String,
    val blobId: String?,
    val deleted: Boolean
)
