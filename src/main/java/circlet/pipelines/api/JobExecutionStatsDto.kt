/*
 * A job run as the internal statistics list it, with its project id, key and name.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectKey
import circlet.pipelines.common.api.ExecutionStatus
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * triggerTime is required and startTime is nullable, and both are KDateTime rather than the
 * epoch-millisecond Long values of JobExecutionDTO.
 */
@ApiSerializable
data class JobExecutionStatsDto(
    val jobExecutionId: String,
    val jobId: String,
    val status: ExecutionStatus,
    val projectId: String,
    val projectKey: ProjectKey,
    val projectName: String,
    val repositoryName: String,
    val jobName: String,
    val commit: String,
    val triggerTime: KDateTime,
    val startTime: KDateTime?
)
