/*
 * Holds one container step's status, image, timing, service containers and finish details as an
 * immutable value, kept for the old execution steps tab.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.ExecutionStatus

/**
 * The ReplaceWith lets IDE quick-fixes point usages at ExecutionStepDTO; only entryPoint and
 * services have defaults, so every other field must be passed.
 */
@Deprecated("Support old execution steps tab", ReplaceWith("circlet.pipelines.api.ExecutionStepDTO"))
data class ContainerStepDTO(
    val id: String,
    val displayName: String?,
    val status: ExecutionStatus,
    val image: String,
    val entryPoint: String? = null,
    val startTime: Long?,
    val finishTime: Long?,
    val services: List<ServiceContainerDTO> = emptyList(),
    val finishDTO: ContainerFinishDTO
)
