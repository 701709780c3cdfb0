package circlet.pipelines.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/**
 * A job as the go-to-everything search lists it.
 */
@ApiSerializable
data class GoToEverythingJobDetails(
    val projectKey: ProjectKey,
    val repoName: String,
    val jobName: String,
    val jobId: String,
    val archived: Boolean,
    val starred: Boolean
)
