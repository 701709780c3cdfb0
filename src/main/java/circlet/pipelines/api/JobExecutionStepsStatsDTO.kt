package circlet.pipelines.api

import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.platform.api.serialization.ApiSerializable

/**
 * How many steps of a run are in each state.
 */
@ApiSerializable
data class JobExecutionStepsStatsDTO(val countByStatus: List<Pair<JobExecutionDisplayStatus, Int>>)
