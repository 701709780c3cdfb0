package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The files a step took from and put into one file repository; [downloads] pairs source and
 * target paths.
 */
@ApiSerializable
data class FileArtifactOverview(
    val repositoryName: String,
    val repositoryLayout: String,
    val downloads: List<Pair<String, String>>,
    val uploads: List<FileArtifactUploadRuleDTO>
)
