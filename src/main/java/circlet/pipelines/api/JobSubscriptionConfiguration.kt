package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Which runs a personal subscription notifies about: all runs, runs containing the user's commits,
 * runs the user started.
 */
@ApiSerializable
data class JobSubscriptionConfiguration(
    val allRuns: JobSubscriptionEventType,
    val containsMyCommit: JobSubscriptionEventType,
    val runByMe: JobSubscriptionEventType
)
