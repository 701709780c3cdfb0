package circlet.m2.threads

import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.impl.m2
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.DefaultMessageListProvider
import circlet.m2.channel.M2MessageListProvider
import circlet.platform.client.KCircletClient
import runtime.dataContext.FeatureFlagsProvider

/**
 * The thread of [message], as its channel shows it under the message; [contact] is the thread's
 * own chat.
 */
class M2ThreadPreviewVm(
    val client: KCircletClient,
    val message: ChannelItemModel,
    private val contact: ChatContactRecord
) {
    /**
     * Always the contact given at construction.
     */
    fun contact(): ChatContactRecord = contact

    /**
     * Where a view of the thread takes its messages from: the thread's channel history.
     */
    fun createMessageListProvider(featureFlags: FeatureFlagsProvider): M2MessageListProvider =
        DefaultMessageListProvider(client.api.m2(), featureFlags)
}
