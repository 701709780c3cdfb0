package circlet.rd.api.m2

import circlet.client.api.ChannelSpecificDefaults
import circlet.platform.api.serialization.ApiSerializable

/**
 * What a chat channel knows of the workspace whose timeline it is.
 */
@ApiSerializable
data class M2ChannelRdWsTimelineInfo(
    val notificationDefaults: ChannelSpecificDefaults,
    val workspaceId: String,
    val workspaceName: String
) {
    // A workspace timeline is a feed of the workspace's events: no pins, no threads, and it stays
    // out of the contact list until the user opens it.
    val canHavePinnedMessages: Boolean get() = false
    /**
     * These getters ignore the constructor values, so every workspace timeline gets the same three
     * answers.
     */
    val canHaveThreads: Boolean get() = false
    val showInContactListByDefault: Boolean get() = false
}
