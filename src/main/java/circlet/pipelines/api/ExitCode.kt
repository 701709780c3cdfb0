package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The exit code of a step, or the step's state when there is none yet.
 */
@ApiSerializable
sealed class ExitCode {
    /**
     * The state is text, sent while no numeric exit code exists.
     */
    data class NotAvailable(val state: String) : ExitCode()

    data class Available(val exitCode: Int) : ExitCode()
}
