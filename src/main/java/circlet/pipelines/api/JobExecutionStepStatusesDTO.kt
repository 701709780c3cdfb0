/*
 * The display statuses of a run's steps, each carried as a JobExecutionStepStatusDTO.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class JobExecutionStepStatusesDTO(val steps: List<JobExecutionStepStatusDTO>)
