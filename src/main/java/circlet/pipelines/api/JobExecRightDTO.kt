package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A permission the job's run was granted.
 */
@ApiSerializable
data class JobExecRightDTO(
    val rightCode: String,
    val name: String,
    val group: String,
    val description: String
)
