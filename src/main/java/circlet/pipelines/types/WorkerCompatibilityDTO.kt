/*
 * Pairs a worker's id, name and info with its compatibility result for one step.
 */
package circlet.pipelines.types

import circlet.pipelines.api.WorkerInfoDTO
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkerCompatibilityDTO(
    val id: String,
    val name: String,
    val info: WorkerInfoDTO,
    val compatibilityInfoDTO: CompatibilityInfoDTO
)
