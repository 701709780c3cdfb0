package circlet.pipelines.api

import circlet.client.api.ProjectKey
import circlet.platform.api.serialization.ApiSerializable

/**
 * Script evaluations of one repository; a repository may belong to several projects, hence the
 * id to key pairs.
 */
@ApiSerializable
data class ExecutionRepoStatsDto(
    val repositoryId: String,
    val repoName: String,
    val projectIdToKey: List<Pair<String, ProjectKey>>,
    val scheduledExecutions: Int,
    val runningExecutions: Int,
    val averageScheduleTime: Long
)
