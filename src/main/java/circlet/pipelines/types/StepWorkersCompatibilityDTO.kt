package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * The workers that can or cannot run one step of an execution.
 */
@ApiSerializable
data class StepWorkersCompatibilityDTO(
    val stepExecutionId: String,
    val stepMetaBaseDTO: StepMetaBaseDTO,
    val workerCompatibilityDTO: List<WorkerCompatibilityDTO>
)
