/*
 * The display status of one step of a job run, found by its step id.
 */
package circlet.pipelines.api

import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class JobExecutionStepStatusDTO(val stepId: String, val status: JobExecutionDisplayStatus)
