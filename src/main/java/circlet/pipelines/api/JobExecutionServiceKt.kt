/*
 * Small helpers over execution statuses and DTOs: which statuses can be stopped, integer exit
 * codes, batching worker history and artifact emptiness.
 */
@file:JvmName("JobExecutionServiceKt")

package circlet.pipelines.api

import circlet.pipelines.common.api.ExecutionStatus
import runtime.batch.Batch

/**
 * True for six running or waiting statuses; any other status gives false.
 */
fun ExecutionStatus.canBeStopped(): Boolean {
    return this == ExecutionStatus.RUNNING || this == ExecutionStatus.RESTARTING ||
        this == ExecutionStatus.FINISHING || this == ExecutionStatus.READY_TO_START || this == ExecutionStatus.PENDING || this == ExecutionStatus.SCHEDULED
}

/**
 * Null unless exitCode is ExitCode.Available.
 */
val ExecutionStepFinishStateDTO.intExitCode: Int?
    get() = (this.exitCode as? ExitCode.Available)?.exitCode

/**
 * Passes lastSeenCreatedTime as text, or "" when it is null, followed by null and the steps
 * unchanged.
 */
fun WorkerExecutionHistoryDTO.toBatch(): Batch<WorkerExecutionStepDTO> {
    return Batch(lastSeenCreatedTime?.toString() ?: "", null, steps)
}

val FileArtifactCombinedOverview.isNotEmpty: Boolean get() = repositoryEntries.isNotEmpty()

val FileArtifactOverview.isNotEmpty: Boolean get() = downloads.isNotEmpty() || uploads.isNotEmpty()
