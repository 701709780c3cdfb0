/*
 * A step's file artifacts, grouped as one FileArtifactOverview for each file repository.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class FileArtifactCombinedOverview(val repositoryEntries: List<FileArtifactOverview>)
