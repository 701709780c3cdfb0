package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a step or action ended; [credits] is what the run cost, when it is known.
 */
@ApiSerializable
data class ExecutionStepFinishStateDTO(
    val exitCode: ExitCode,
    val reason: String?,
    val credits: Double?,
    val workerType: String?
)
