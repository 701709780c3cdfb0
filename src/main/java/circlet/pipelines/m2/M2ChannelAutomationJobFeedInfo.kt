package circlet.pipelines.m2

import circlet.client.api.ChannelSpecificDefaults
import circlet.pipelines.api.JobSubscription
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * What a chat channel knows of the job whose runs it feeds.
 */
@ApiSerializable
data class M2ChannelAutomationJobFeedInfo(
    val jobSubscription: Ref<JobSubscription>,
    val jobName: String,
    val repoName: String?,
    val notificationDefaults: ChannelSpecificDefaults
) {
    // A job feed is a stream of run events: no pins, no threads, and it stays out of the contact
    // list until the user opens it.
    val showInContactListByDefault: Boolean get() = false
    /**
     * These are fixed getters, not constructor parameters, so every job feed channel reports the
     * same values.
     */
    val canHavePinnedMessages: Boolean get() = false
    val canHaveThreads: Boolean get() = false
}
