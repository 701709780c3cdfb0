/*
 * Pairs a job id with its name; getJobNames in JobService returns a list of these whose elements
 * are nullable.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class JobName(val id: String, val name: String)
