package circlet.pipelines.api

import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * The last run that read a parameter.
 */
@ApiSerializable
data class ParameterLastUsageDTO(
    val jobExecutionId: String,
    val stepExecutionId: String?,
    val jobName: String,
    val usedAt: KotlinXDateTime
)
