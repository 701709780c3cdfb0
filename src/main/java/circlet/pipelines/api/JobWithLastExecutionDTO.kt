/*
 * Serializable pair of a job and its execution; the execution may be null.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class JobWithLastExecutionDTO(val job: JobDTO, val execution: JobExecutionDTO?)
