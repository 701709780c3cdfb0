/*
 * Serializable statistics for one script evaluation: status, repository, commit and times. Project
 * ids map to keys as a list of pairs, and startTime may be null.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectKey
import circlet.pipelines.common.api.ExecutionStatus
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ScriptEvaluationStatsDto(
    val scriptEvaluationId: String,
    val status: ExecutionStatus,
    val projectIdToKey: List<Pair<String, ProjectKey>>,
    val repositoryId: String,
    val repositoryName: String,
    val commit: String,
    val triggerTime: KDateTime,
    val startTime: KDateTime?
)
