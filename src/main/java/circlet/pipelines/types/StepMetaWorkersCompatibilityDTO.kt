package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * The workers that can or cannot run one declared step.
 */
@ApiSerializable
data class StepMetaWorkersCompatibilityDTO(
    val stepMetaBaseDTO: StepMetaBaseDTO,
    val workerCompatibilityDTO: List<WorkerCompatibilityDTO>
)
