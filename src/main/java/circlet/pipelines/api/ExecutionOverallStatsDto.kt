package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Scheduler load of one backend: queue sizes and average times in milliseconds.
 */
@ApiSerializable
data class ExecutionOverallStatsDto(
    val averageNumOfScheduled: Double,
    val maxNumberOfScheduled: Int,
    val totalNumberOfScheduled: Int?,
    val averageNumOfRunning: Double,
    val maxNumberOfRunning: Int,
    val totalNumberOfRunning: Int?,
    val averageWaitingTime: Long,
    val averageRunningTime: Long,
    val averagePendingTime: Long,
    val averageTriggeredTime: Long,
    val backend: String,
    val computeResourceId: String?
)
