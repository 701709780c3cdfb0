package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * What starting a job gave: the new execution's id, or why it did not start.
 */
@ApiSerializable
sealed class LaunchResult {
    data class Success(val executionId: String) : LaunchResult()

    /**
     * The run did not start, so there is no execution id.
     */
    data class Error(val message: String) : LaunchResult()
}
