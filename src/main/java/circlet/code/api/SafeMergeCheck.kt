package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A check of a safe merge: an automation job execution or an external commit status.
 */
@ApiSerializable
sealed class SafeMergeCheck {
    /**
     * A job check is keyed by execution id, an external one by task id only.
     */
    data class Job(val executionId: String) : SafeMergeCheck()

    data class External(val taskId: String) : SafeMergeCheck()
}
