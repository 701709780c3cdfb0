/*
 * Scheduler load of one project: its scheduled and running runs, and the average schedule time.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ExecutionProjectStatsDto(
    val projectId: String,
    val projectKey: ProjectKey,
    val projectName: String,
    val scheduledExecutions: Int,
    val runningExecutions: Int,
    val averageScheduleTime: Long
)
